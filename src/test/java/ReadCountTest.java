/*
 * Checks the read-count filters in FilterDNAAtoG, which each read a tab table with a header and
 * per-allele "base:count" fields. readdnacnt and readdnacnt2 sort DNA lines by their A share;
 * readrnacnt keeps RNA A-to-G sites that ReadDbsnp's position set confirms. readwritepart turns
 * seven-part allele fields into an A-to-G table. readfilterwritepart uses the repeat, Alu,
 * transcriptome and dbSNP tables read beforehand to split candidates into all, known and novel
 * files.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReadCountTest extends TestFiles {
    /**
     * Shared header line; some outputs copy it through unchanged.
     */
    private static final String HEAD = "chrom\tpos\tref\tqual\tq20\tbases\n";

    // J2: readdnacnt copies reference-only A lines; readdnacnt2 splits by A share
    @Test
    public void dnaCountsFilteredAndSplit() throws Exception {
        write("dna.tsv", HEAD
                + "1\t100\tA\tq\t10\tA:10\n"
                + "1\t200\tA\tq\t10\tA:9\tG:1\n"
                + "1\t300\tA\tq\t10\tA:8\tG:2\n"
                + "1\t400\tA\tq\t3\tA:3\n"
                + "1\t500\tC\tq\t10\tC:10\n"
                + "1\t600\tA\tq\t10\tG:10\n"
                + "chr1\t700\tA\tq\t10\tA:10\n"
                + "short\tline\n"
                + "1\t800\tA\tq\t10\tA:10\tG:0\n");
        String dir = tmp.getRoot().getPath() + "/";
        FilterDNAAtoG f = new FilterDNAAtoG();
        // readdnacnt takes a folder and two file names. It copies the header and each A line whose
        // only allele field is A with depth above 3: "A:10 G:0" at 800 is left out for its second
        // field, while the chr1 line is kept.
        f.readdnacnt(dir, "dna.tsv", "ref.tsv");
        assertEquals(HEAD + "1\t100\tA\tq\t10\tA:10\nchr1\t700\tA\tq\t10\tA:10\n", read("ref.tsv"));
        // Lines with an A share of 1.0 go to all.tsv (800 counts G:0 as zero), and 9 of 10 at 200
        // goes to ninety.tsv; 8 of 10 at 300 lands in neither, and these rows use the count-table
        // layout.
        f.readdnacnt2(dir, "dna.tsv", "all.tsv", "ninety.tsv");
        assertEquals("1\t100\t10\t10\t0\t0\t0\n1\t800\t10\t10\t0\t0\t0\n", read("all.tsv"));
        assertEquals("1\t200\t10\t9\t0\t1\t0\n", read("ninety.tsv"));
    }

    // J3: RNA A/G sites kept by depth, share, bias and the dbSNP set
    @Test
    public void rnaSitesConfirmedInDnaSet() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        f.ReadDbsnp(write("snp.vcf", "##fileformat=VCFv4.1\n#CHROM\tPOS\tID\tREF\tALT\n"
                + "1\t100\trs1\tA\tG\n1\t200\trs2\tA\tG\n1\t300\trs3\tA\tG\n1\t310\trs3\tA\tG\n1\t320\trs3\tA\tG\n"
                + "1\t500\trs5\tA\tG\n1\t600\trs6\tA\tG\n1\t700\trs7\tA\tG\n"));
        write("rna.tsv", HEAD
                + "1\t100\tA\tq\t20\tA:15\tG:4\n"
                + "1\t200\tA\tq\t20\tA:17\tG:1\n"
                + "1\t300\tA\tq\t20\tA:14\tG:4\n"
                + "1\t310\tA\tq\t20\tA:10\tG:7\n"
                + "1\t320\tA\tq\t20\tA:18\tG:2\n"
                + "1\t400\tA\tq\t20\tA:15\tG:4\n"
                + "1\t500\tA\tq\t9\tA:5\tG:4\n"
                + "1\t600\tA\tq\t20\tG:10\tA:10\n"
                + "1\t700\tA\tq\t20\tA:15\tC:5\n"
                + "bad\n");
        // Each kept line gets two columns: (A + G)/q20 depth, as in 19/20 = 0.95, and G/(A + G),
        // as in 4/19. Position 400 has the same counts as 100 but is not in the dbSNP set, so it
        // drops. So do 200 with one G read, 310, 500 at depth 9, and 700, whose other base is C.
        f.readrnacnt(tmp.getRoot().getPath() + "/", "rna.tsv", path("out.tsv"), f.dbsnps);
        assertEquals(HEAD + "1\t100\tA\tq\t20\tA:15\tG:4\t0.95\t" + (4.0 / 19) + "\n"
                + "1\t300\tA\tq\t20\tA:14\tG:4\t0.9\t" + (4.0 / 18) + "\n"
                + "1\t320\tA\tq\t20\tA:18\tG:2\t1.0\t0.1\n"
                + "1\t600\tA\tq\t20\tG:10\tA:10\t1.0\t0.5\n", read("out.tsv"));
    }

    // J4: the A-to-G table from seven-part allele fields
    @Test
    public void readwritepartWritesAtoGTable() throws Exception {
        String in = write("in.tsv", HEAD
                + "1\t100\tA\tq\t10\tA:10:0:0:0:3:1\n"
                + "1\t200\tA\tq\t10\tA:6:0:0:0:2:2\tG:4:0:0:0:3:1\n"
                + "1\t300\tA\tq\t10\tA:6:0:0:0:2:2\tC:4:0:0:0:3:1\n"
                + "1\t400\tA\tq\t3\tA:3:0:0:0:2:1\n"
                + "1\t500\tA\tq\t10\tG:10:0:0:0:5:5\n"
                + "bad\tline\n");
        // Only 100 and 200 remain. Alt_SB takes the last two parts of the alt field, or of the A
        // field when no G is present: 3/(3+1) = 0.75. Alt_ER is 4/10 = 0.4, and the C line, the
        // depth-3 line, the G-only line and the short line drop.
        new FilterDNAAtoG().readwritepart(in, path("out.tsv"), "3");
        assertEquals("chrom\tposition\tq20_depth\tRefbase\tAltbase\tRefcnt\tAltcnt\t"
                + "Alt_SB(pos/(pos+neg))\tAlt_ER(alt/q20depth)\n"
                + "1\t100\t10\tA\t-\t10\t0\t0.75\t0.0\n"
                + "1\t200\t10\tA\tG\t6\t4\t0.75\t0.4\n", read("out.tsv"));
    }

    // J5: candidates split by Alu, repeats, junctions and dbSNP
    @Test
    public void candidatesFilteredAndSplitByDbsnp() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        f.readsimplerepeats(write("simple.txt", "#bin\tchrom\tstart\tend\n585\tchr1\t1000\t1100\n"));
        f.readsimplerepeatsrmsk(write("rmsk.txt", "#header\n"
                + "0\t0\t0\t0\t0\tchr1\t2000\t2300\t0\t+\tAluY\tSINE\tAlu\t0\t0\t0\t0\n"
                + "0\t0\t0\t0\t0\tchr1\t5000\t5300\t0\t+\tL1\tLINE\tL1\t0\t0\t0\t0\n"));
        f.readtranscriptome(write("exons.gtf", "#!genome-build GRCh37\n#!genome-version GRCh37\n"
                + "1\tprotein_coding\texon\t3000\t3100\n1\tlincRNA\texon\t4999\t5150\n"));
        f.ReadDbsnp(write("snp.vcf", "##x\n#CHROM\tPOS\tID\tREF\tALT\n1\t2100\trs1\tA\tG\n"));
        String g = "\tG:5:3:0:0:10:10\n";
        String in = write("cand.tsv", "chrom\tpos\tref\tx\tdepth\tinfo\n"
                + "1\t2100\tA\tx\t30\tG:3:3:0:0:10:10\n"
                + "1\t2200\tA\tx\t20\tG:2:1:0:0:10:10\n"
                + "1\t2250\tA\tx\t40\tA:38:9:0:0:8:8\tG:2:1:0:0:3:1\n"
                + "1\t1050\tA\tx\t20" + g
                + "1\t3001\tA\tx\t20" + g
                + "1\t5000\tA\tx\t30\tG:3:2:0:0:6:2\n"
                + "1\t5100\tA\tx\t40\tG:3:1:0:0:6:2\n"
                + "1\t5200\tA\tx\t20\tA:15:9:0:0:8:8\tG:5:4:0:0:3:1\n"
                + "1\t5300\tA\tx\t20\tC:5:3:0:0:10:10\n"
                + "bad\tline\n");
        // Only 2100, 5000 and 5200 reach all.tsv. 2100 is in the dbSNP set and goes to known, and
        // the other two go to novel. Only 2100, inside the Alu range 2000..2300, is labelled Alu.
        f.readfilterwritepart(in, path("all.tsv"), path("known.tsv"), path("novel.tsv"));
        String head = "CHROM\tPOS\tREF\tq25_depth\talt_base\talt_reads\tstrand\tmismatch_rate\t"
                + "strand_bias\tALu\tinfo\n";
        // mismatch_rate is G reads over depth (3/30 = 0.1), and strand_bias is the G field's last
        // two parts as 10/(10+10) = 0.5; for 5000, 6/(6+2) gives 0.75.
        String alu = "1\t2100\tA\t30\tG\t3\t3\t0.1\t0.5\tAlu\tG:3:3:0:0:10:10\n";
        String novel = "1\t5000\tA\t30\tG\t3\t2\t0.1\t0.75\tnonAlu\tG:3:2:0:0:6:2\n"
                + "1\t5200\tA\t20\tG\t5\t4\t0.25\t0.75\tnonAlu\tA:15:9:0:0:8:8\tG:5:4:0:0:3:1\n";
        assertEquals(head + alu + novel, read("all.tsv"));
        assertEquals(head + alu, read("known.tsv"));
        assertEquals(head + novel, read("novel.tsv"));
    }
}
