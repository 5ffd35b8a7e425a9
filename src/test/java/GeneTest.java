/*
 * Checks how FilterDNAAtoG reads refGene-style transcript tables and expression files. readrefGene
 * fills static per-transcript maps, a transcript list and per-chromosome promoter lists that
 * inpromoter searches. readrefGenemod builds RefTr3 models per chromosome, which findreftr looks
 * up and promoterset2000 narrows. The cluster and expression readers then fill static transcript
 * lists. Because these maps and lists are static, the checks read them through the class, and two
 * instances in one test see the same data.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class GeneTest extends TestFiles {
    /** chr2 transcript near the chromosome start, one non-coding and one too close to the start. */
    private static final String MORE = REFGENE
            + "0\tNR_1\tchr1\t+\t14000\t14100\t14100\t14100\t1\t14000,\t14100,\t0\tGN\n"
            + "0\tNM_D\tchr2_random\t+\t5000\t5100\t5020\t5080\t1\t5000,\t5100,\t0\tGD\n"
            + "0\tNM_E\tchr2\t+\t1500\t1600\t1520\t1580\t1\t1500,\t1600,\t0\tGE\n";

    /** Symbol to "start-end" of the promoters read for one chromosome. */
    private static HashMap promoters(String chr) {
        // The static promoter list for a chromosome is flat, with three entries per promoter:
        // symbol, start and end. The loop regroups them as symbol -> "start-end"; a repeated
        // symbol keeps its last span.
        ArrayList flat = (ArrayList) FilterDNAAtoG.promoters.get(chr);
        HashMap bySymbol = new HashMap();
        for (int i = 0; i < flat.size(); i += 3) {
            bySymbol.put(flat.get(i), flat.get(i + 1) + "-" + flat.get(i + 2));
        }
        return bySymbol;
    }

    /**
     * Joins the promoter, UTR, coding-exon and intron bounds, plus the summed exon and intron
     * lengths, into one string so a single assertion covers a whole model.
     */
    private static String model(RefTr3 t) {
        return t.promst + "-" + t.promend + " utr5 " + t.utr5st + "-" + t.utr5end + " utr3 " + t.utr3st + "-"
                + t.utr3end + " exons " + Arrays.toString(t.exons) + " " + t.exonlength + " introns "
                + Arrays.toString(t.introns) + " " + t.intronlength;
    }

    // J6: transcripts, CDS, exons and promoters by symbol
    @Test
    public void refGeneLoadsTranscriptsAndPromoters() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        f.readrefGene(write("refGene.txt", MORE));
        // mrnas maps a transcript to a list of [chrom, symbol, start, end, strand] string lists;
        // cdss and exons hold the coding bounds and the flat exon start/end pairs in the same
        // string form.
        assertEquals(Arrays.asList(Arrays.asList("chr1", "GA", "12000", "12099", "+")), FilterDNAAtoG.mrnas.get("NM_A"));
        assertEquals(Arrays.asList(Arrays.asList("12020", "12079")), FilterDNAAtoG.cdss.get("NM_A"));
        assertEquals(Arrays.asList(Arrays.asList("12000", "12039", "12060", "12099")), FilterDNAAtoG.exons.get("NM_A"));
        // NR_1 and chr2's NM_E are absent from mrnas, while NM_D on chr2_random is present.
        assertEquals(new HashSet(Arrays.asList("NM_Z", "NM_A", "NM_B", "NM_C", "NM_D")), FilterDNAAtoG.mrnas.keySet());
        List names = new ArrayList();
        for (Object t : FilterDNAAtoG.refGenelist) {
            names.add(((RefTr3) t).trname);
        }
        // refGenelist puts NM_D ahead of the chr1 transcripts.
        assertEquals(Arrays.asList("NM_D", "NM_Z", "NM_A", "NM_B", "NM_C"), names);
        // GZ has no neighbour within 2000 bases; GA and GC start right after a neighbour; GB is minus
        HashMap chr1 = new HashMap();
        chr1.put("GZ", "9500-11499");
        chr1.put("GA", "11800-11999");
        chr1.put("GB", "12600-12799");
        chr1.put("GC", "12600-12799");
        assertEquals(chr1, promoters("chr1"));
        // NM_D from chr2_random is filed under chr2, with a promoter covering the 2000 bases
        // 3000..4999 before its 5000 start; NM_E at 1500 gets none.
        assertEquals("{GD=3000-4999}", promoters("chr2").toString());
        // inpromoter takes the chromosome and a start and end as strings, and returns a symbol or
        // "none". 9000..9500 touches GZ's promoter start at 9500, so the bounds count as inside;
        // 9000..9499 misses it.
        assertEquals("GA", f.inpromoter("chr1", "11990", "12050"));
        assertEquals("GZ", f.inpromoter("chr1", "9000", "9500"));
        assertEquals("none", f.inpromoter("chr1", "9000", "9499"));
    }

    // J7: per-chromosome models with promoter, UTR, coding exon and intron bounds
    @Test
    public void refGenemodBuildsModelsOnBothStrands() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        f.readrefGenemod(write("refGene.txt", MORE));
        // chr1 holds four models; NR_1 is left out, since findreftr cannot find it, and NM_A sits
        // at index 1.
        ArrayList chr1 = (ArrayList) f.chrotrmap.get("chr1");
        assertEquals(4, chr1.size());
        assertSame(chr1.get(1), f.findreftr("NM_A", "chr1"));
        assertNull(f.findreftr("NR_1", "chr1"));
        // Before promoterset2000, NM_Z's promoter spans the 10000 bases 1500..11499, ending just
        // before its UTR start at 11500.
        assertEquals("1500-11499 utr5 11500-11549 utr3 11750-11799 exons [11550, 11749] 200 introns [] 0",
                model(f.findreftr("NM_Z", "chr1")));
        assertEquals("11800-11999 utr5 12000-12019 utr3 12080-12099 exons [12020, 12039, 12060, 12079] 40"
                + " introns [12040, 12059] 20", model(f.findreftr("NM_A", "chr1")));
        // On the minus strand the promoter lies above the transcript (12600..12799), the 5' UTR is
        // at the high end and the 3' UTR at the low end.
        assertEquals("12600-12799 utr5 12580-12599 utr3 12500-12519 exons [12520, 12579] 60 introns [] 0",
                model(f.findreftr("NM_B", "chr1")));
        // NM_D starts at 5000, so a 10000-base window would go below zero; promst reads 0.
        assertEquals(0, f.findreftr("NM_D", "chr2").promst);
        // After this call NM_Z starts at 9500 and NM_D at 3000, 2000 bases before each start,
        // while NM_A starts at 11800, right after NM_Z's model, which ends at 11799.
        f.promoterset2000();
        assertEquals(9500, f.findreftr("NM_Z", "chr1").promst);
        assertEquals(3000, f.findreftr("NM_D", "chr2").promst);
        assertEquals(11800, f.findreftr("NM_A", "chr1").promst);
        assertEquals(12799, f.findreftr("NM_B", "chr1").promend);
    }

    // A promoter overlapped on its side by every neighbour keeps its default window; tied transcripts sort
    @Test
    public void promotersOfOverlappedAndTiedTranscripts() throws Exception {
        // NM_Q's plus-strand promoter and NM_M's minus-strand promoter each fall inside a
        // neighbouring transcript on the same chromosome and strand.
        StringBuilder rows = new StringBuilder("0\tNM_P\tchr1\t+\t20000\t30000\t20010\t29990\t1\t20000,\t30000,\t0\tGP\n"
                + "0\tNM_Q\tchr1\t+\t25000\t31000\t25010\t30990\t1\t25000,\t31000,\t0\tGQ\n"
                + "0\tNM_M\tchr2\t-\t20000\t30000\t20010\t29990\t1\t20000,\t30000,\t0\tGM\n"
                + "0\tNM_N\tchr2\t-\t25000\t31000\t25010\t30990\t1\t25000,\t31000,\t0\tGN\n");
        // Thirty-two chr3 transcripts alternate between starts 5000 and 5100, so the sort meets
        // many equal keys; all 32 must survive.
        for (int i = 0; i < 32; i++) {
            int start = 5000 + 100 * (i % 2);
            rows.append("0\tNM_T" + i + "\tchr3\t+\t" + start + "\t6000\t" + (start + 10) + "\t5900\t1\t" + start
                    + ",\t6000,\t0\tGT" + i + "\n");
        }
        FilterDNAAtoG f = new FilterDNAAtoG();
        f.readrefGenemod(write("overlaps.txt", rows.toString()));
        assertEquals(32, ((ArrayList) f.chrotrmap.get("chr3")).size());
        RefTr3 q = f.findreftr("NM_Q", "chr1");
        RefTr3 m = f.findreftr("NM_M", "chr2");
        // The default windows are 10000 bases: 15000..24999 before Q's start at 25000, and
        // 30000..39999 after M's minus-strand end at 30000.
        assertEquals("15000-24999 30000-39999", q.promst + "-" + q.promend + " " + m.promst + "-" + m.promend);
        f.promoterset2000();
        assertEquals("23000-24999 30000-31999", q.promst + "-" + q.promend + " " + m.promst + "-" + m.promend);
    }

    // J8: clusters, expression tables and expressed transcripts
    @Test
    public void clustersAndExpression() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        f.readrefGene(write("refGene.txt", REFGENE));
        String cls = write("cls.txt", "c1\tx\tNM_A\tNM_B\tNM_X\nc2\tx\tNM_C\nc3\tx\tNM_Z\n");
        // Reading with "c1" puts that cluster's known transcripts NM_A and NM_B in
        // diffExpressedh1, drops the unknown NM_X, and places the other clusters' transcripts in
        // alltrs.
        f.readcls(cls, "c1");
        assertEquals(2, FilterDNAAtoG.diffExpressedh1.size());
        assertEquals("NM_C NM_Z", ((mRNA3) FilterDNAAtoG.alltrs.get(0)).trname + " " + ((mRNA3) FilterDNAAtoG.alltrs.get(1)).trname);
        assertEquals(new HashSet(Arrays.asList("GA", "GB")), f.expressedgenes);
        // putonecls("c2") moves NM_C to the front of diffExpressedh1 and leaves alltrs with 3
        // entries.
        f.putonecls("c2");
        assertEquals("NM_C", ((mRNA3) FilterDNAAtoG.diffExpressedh1.get(0)).trname);
        assertEquals(3, FilterDNAAtoG.alltrs.size());
        // transcripts keeps NM_A and NM_C only, and expmax matches the column maxima of the first
        // NM_A row and the NM_C row, so the repeated NM_A row and NM_X change neither.
        f.readmRNAs(write("exp.txt", "id\tx\ta\tb\tc\td\nNM_A\tx\t0.5\t2\t3\t4\nNM_C\tx\t0.2\t0.1\t5\t6\n"
                + "NM_A\tx\t9\t9\t9\t9\nNM_X\tx\t7\t7\t7\t7\n"), 4, 0.5);
        assertEquals(new HashSet(Arrays.asList("NM_A", "NM_C")), FilterDNAAtoG.transcripts.keySet());
        assertArrayEquals(new double[] {0.2, 0.1, 1, 1}, f.expmin, 0);
        assertArrayEquals(new double[] {0.5, 2, 5, 6}, f.expmax, 0);
        FilterDNAAtoG g = new FilterDNAAtoG();
        g.readrefGene(path("refGene.txt"));
        // Only c1 and c2 get an entry, each holding arrays whose length is the 20 passed in.
        g.readallcls(cls, 20);
        assertEquals(new HashSet(Arrays.asList("c1", "c2")), g.motifmatchedDist.keySet());
        assertEquals(20, ((double[]) ((ArrayList) g.motifmatchedDist.get("c1")).get(1)).length);
        g.readall(write("all.txt", "id\tstrand\ti90\tmx\nNM_A\t+\t1.5\t2\nNM_X\t+\t1\t1\n"));
        // The diff file is split into sections by "High"/"Low" plus sample-name header lines; the
        // second argument chooses which sample's list is filled.
        g.readdiffexpressed(write("diff.txt", "High h1\tgene\nNM_B\t-\t2.5\t1\nLow h1\tgene\nNM_C\t+\t1\t1\n"
                + "High i90\tgene\nNM_C\t+\t3\t1\n"), "h1");
        g.readdiffexpressed(path("diff.txt"), "i90");
        assertEquals("NM_C", ((mRNA3) FilterDNAAtoG.diffExpressedi90.get(0)).trname);
        // With "ads", NM_C's h1expression is 4 from the h1 column and its diff is 3 from the ads
        // column.
        g.readmRNASeq(write("seq.txt", "id\tgene\tadipose\tipsc\tads\th1\nNM_C\tGC\t1\t2\t3\t4\n"), 4, "ads");
        assertEquals(2, FilterDNAAtoG.diffExpressedh1.size());
        mRNA3 a = (mRNA3) FilterDNAAtoG.diffExpressedh1.get(0);
        mRNA3 b = (mRNA3) FilterDNAAtoG.diffExpressedh1.get(1);
        // NM_A takes 1.5 from the i90 column of all.txt, and NM_B takes 2.5 from the High h1
        // section of diff.txt.
        assertEquals("NM_A 1.5 NM_B 2.5", a.trname + " " + a.h1expression + " " + b.trname + " " + b.h1expression);
        mRNA3 c = (mRNA3) FilterDNAAtoG.alltrs.get(0);
        assertEquals("NM_C 4.0 3.0 0", c.trname + " " + c.h1expression + " " + c.diff + " " + c.isoid);
    }
}
