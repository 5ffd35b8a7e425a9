/*
 * Runs the methylation pipeline around two transcripts and checks the mean and sd lines that
 * writeTFbsCCdistFile prints. run loads the NM_A and NM_B models and their expression, reads one
 * call file into fourteen static sample lists and an empty file into hsf1pointMutations, then sets
 * start positions, CpG islands, one state and the chromosome sequence. Last it calls
 * checkMethylAllAroundTrans, whose cpgislandsOut argument decides whether positions inside a CpG
 * island are left out.
 */
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class MethylationTest extends TestFiles {
    /** Regions: NM_A (+) 11800..12099, NM_B (-) 12500..12799; CpGs at the listed positions. */
    private String[] run(String cpgislandsOut) throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        f.readrefGene(write("refGene.txt", REFGENE));
        f.readrefGenemod(path("refGene.txt"));
        f.readmRNASeq(write("expr.txt", "id\tgene\tadipose\tipsc\tads\th1\n"
                + "NM_A\tGA\t1\t2\t3\t4\nNM_B\tGB\t1\t2\t3\t4\n"), 4, "h1");
        String meth = write("meth.txt", "chr\tpos\tstrand\tcontext\trate\tcov\n"
                + "chr1\t11850\t+\tCG\t3\t4\nchr1\t12050\t+\tCG\t1\t4\n"
                + "chr1\t12550\t-\tCG\t2\t4\nchr1\t12700\t-\tCHG\t2\t4\nchr1\t12750\t+\tCG\t2\t2\n");
        ArrayList[] samples = {FilterDNAAtoG.h1pointMutations, FilterDNAAtoG.adspointMutations,
            FilterDNAAtoG.adiposepointMutations, FilterDNAAtoG.ipscpointMutations,
            FilterDNAAtoG.i90pointMutations, FilterDNAAtoG.ff1911pointMutations,
            FilterDNAAtoG.ff197pointMutations, FilterDNAAtoG.ff69pointMutations,
            FilterDNAAtoG.h9pointMutations, FilterDNAAtoG.i90ipscpointMutations,
            FilterDNAAtoG.ffbmp4pointMutations, FilterDNAAtoG.ffpointMutations,
            FilterDNAAtoG.h1bmp4pointMutations, FilterDNAAtoG.h9laurentpointMutations};
        for (ArrayList sample : samples) {
            f.readMethylation(meth, "chr1", sample);
        }
        f.readMethylation(write("none.txt", "chr\tpos\tstrand\tcontext\trate\tcov\n"), "chr1",
                FilterDNAAtoG.hsf1pointMutations);
        f.setmethstpos("chr1");
        f.readCpgFile(write("cpg.txt", "chrom\tstart\tend\nchr1\t11840\t11860\nchr1\t12540\t12560\n"));
        f.readChrostatefile(write("states.txt", "chr1\t11700\t12700\t1 Active Promoter\n"));
        f.readchrseq(chr1(13100, 11850, 11900, 12050, 12090, 12550, 12700, 12750));
        f.checkMethylAllAroundTrans("chr1", 0, 0, 0, 0, "", cpgislandsOut, "0", "0", "Active Promoter");
        f.writeTFbsCCdistFile(path("out.txt"), 0);
        return read("out.txt").split("\n");
    }

    /**
     * The mean is rate*14/15, and the spread is the divisor-15 standard deviation; it reduces to
     * rate*sqrt(14/225), so rate 0.75 gives a mean of 0.7 and an sd of about 0.187.
     */
    private static String pair(double rate) {
        // 14 samples hold rate, the empty fifteenth counts as 0
        return (float) (rate * 14 / 15) + "\t" + (float) (rate * Math.sqrt(14.0 / 225));
    }

    // J11: plus-strand NM_A then minus-strand NM_B; called positions, then zero pairs for uncalled CpGs
    @Test
    public void meanAndSdAroundBothStrands() throws Exception {
        // The called rates are 3/4 at 11850, 1/4 at 12050 and 2/4 at 12550, each a methylated
        // count over its coverage.
        String[] out = run("no");
        String[] expected = {"mean\tsd", pair(0.75), pair(0.25), "0.0\t0.0", "0.0\t0.0",
            pair(0.5), "0.0\t0.0", "0.0\t0.0"};
        assertEquals(String.join("\n", expected), String.join("\n", out));
    }

    @Test
    public void cpgIslandPositionsLeftOut() throws Exception {
        // With "yes", 11850 and 12550 lie inside the islands 11840..11860 and 12540..12560 and
        // drop out, leaving only 0.25.
        String[] out = run("yes");
        String[] expected = {"mean\tsd", pair(0.25), "0.0\t0.0", "0.0\t0.0", "0.0\t0.0", "0.0\t0.0"};
        assertEquals(String.join("\n", expected), String.join("\n", out));
    }
}
