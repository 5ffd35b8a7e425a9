/*
 * Runs main with an input path and an output path, then checks the table it writes: a header, then
 * one row per kept site with chromosome, position, q20 depth and the A, C, G and T counts.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommandLineTest extends TestFiles {
    // J1: java -jar FilterDNAAtoG.jar IN OUT
    @Test
    public void mainWritesOneRowPerASite() throws Exception {
        String in = write("in.tsv", "chrom\tpos\tref\tqual\tq20\tbases\n"
                + "1\t100\tA\t30\t10\tA:10\n"
                + "1\t200\tA\t30\t12\tA:8\tG:3\tC:1\n"
                + "1\t250\tA\t30\t10\tG:10\n"
                + "chr1\t300\tA\t30\t12\tA:12\n"
                + "2\t400\tC\t30\t12\tC:12\n"
                + "X\t500\tA\t30\t3\tA:3\n"
                + "bad\tline\n"
                + "X\t600\tA\t30\t4\tA:2\tT:2\n");
        // Of the input lines, the C-reference line, the chr1-prefixed line, the line at depth 3
        // and the two-field line drop out; X at depth 4 stays, and letters missing from a line
        // count as 0.
        FilterDNAAtoG.main(new String[] {in, path("out.tsv")});
        assertEquals("chr\tpos\tq20dp\tacnt\tccnt\tgcnt\ttcnt\n"
                + "1\t100\t10\t10\t0\t0\t0\n"
                + "1\t200\t12\t8\t1\t3\t0\n"
                + "1\t250\t10\t0\t0\t10\t0\n"
                + "X\t600\t4\t2\t0\t0\t2\n", read("out.tsv"));
    }
}
