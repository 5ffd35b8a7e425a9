/*
 * Checks motif weight matrices and the site and state tables. readMotifPwm fills logos and logoct,
 * which findCutMotif and findBestCutMotif score a sequence against. readTFBindfile,
 * readoneTFBindfile and readChrostatefile each fill tfbindlocs with sorted BLoc or CState lists,
 * keyed by factor or state and then by chromosome, or by chromosome alone for the single-factor
 * file. readCpgFile backs insidecpg.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class MotifStateTest extends TestFiles {
    /**
     * Each block has a ">" header of name, id and a number, then one row per base with a weight
     * for each of two positions; M1 s1 appears twice.
     */
    private static final String PWM = ">M1 s1 10\nA\t0.7\t0.1\nC\t0.1\t0.1\nG\t0.1\t0.7\nT\t0.1\t0.1\n"
            + ">M2 s2 5\nA\t0.1\t0.1\nC\t0.6\t0.6\nG\t0.2\t0.2\nT\t0.1\t0.1\n"
            + ">M1 s1 3\nA\t1\t1\nC\t1\t1\nG\t1\t1\nT\t1\t1\n"
            + ">M3 s3 1\nA\t-1\t-1\nC\t-1\t-1\nG\t-1\t-1\nT\t-1\t0.5\n";

    /** "start-end:label" of each BLoc or CState in a list. */
    private static List spans(Object list) {
        // BLoc items print their label after the span; anything else is cast to CState and prints
        // the span alone.
        List out = new ArrayList();
        for (Object o : (ArrayList) list) {
            out.add(o instanceof BLoc ? ((BLoc) o).pos1 + "-" + ((BLoc) o).pos2 + ":" + ((BLoc) o).promoter
                    : ((CState) o).pos1 + "-" + ((CState) o).pos2);
        }
        return out;
    }

    // J9: weight matrices, their keys and counts, and the motifs a sequence matches
    @Test
    public void motifMatricesScoreSequences() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        f.readMotifPwm(write("pwm.txt", PWM), 0, 4, 2);
        // Four blocks give three keys, since the repeated M1 s1 keeps the first block's matrix and
        // its count of 10. Keys join name and id with "_" and keep the ">".
        assertEquals(3, f.logos.size());
        assertArrayEquals(new double[] {0.7, 0.1}, ((double[][]) f.logos.get(">M1_s1"))[0], 0);
        assertArrayEquals(new double[] {10, 1.4}, (double[]) f.logoct.get(">M1_s1"), 1e-9);
        assertArrayEquals(new double[] {1, 0.5}, (double[]) f.logoct.get(">M3_s3"), 1e-9);
        // "AG" passes M1 at a cutoff of 0.5 but no motif at 1.0; findBestCutMotif returns "" when
        // nothing passes.
        assertEquals(Arrays.asList(">M1_s1"), f.findCutMotif("AG", 0.5));
        assertEquals(Arrays.asList(), f.findCutMotif("AG", 1.0));
        assertEquals(">M1_s1", f.findBestCutMotif("AG", 0.2));
        assertEquals(">M2_s2", f.findBestCutMotif("CC", 0.2));
        assertEquals("", f.findBestCutMotif("TT", 5));
    }

    // J10: binding sites, chromatin states and CpG islands
    @Test
    public void bindingSitesStatesAndIslands() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        // The name column gives the key unless it reads "NA", in which case the column before it
        // is used, so p1 and p3 both land under TF1.
        f.readTFBindfile(write("tf.txt", "chr\tstart\tend\tfallback\tname\tx\tlabel\n"
                + "chr1\t300\t400\tTF1\tNA\tx\tp1\nchr1\t100\t200\tTF1\tTF1\tx\tp2\n"
                + "chr1\t100\t150\tTF9\tTF1\tx\tp3\nchr2\t50\t60\tTFX\tTF2\tx\tp4\n"));
        // Sites are ordered by start, then by end: 100-150 comes before 100-200.
        assertEquals(Arrays.asList("100-150:p3", "100-200:p2", "300-400:p1"),
                spans(((HashMap) f.tfbindlocs.get("TF1")).get("chr1")));
        assertEquals(Arrays.asList("50-60:p4"), spans(((HashMap) f.tfbindlocs.get("TF2")).get("chr2")));
        assertEquals(20, ((double[]) ((ArrayList) f.motifmatchedDist.get("TF1")).get(0)).length);

        FilterDNAAtoG g = new FilterDNAAtoG();
        g.readrefGene(write("refGene.txt", REFGENE));
        // Sites from a single-factor file are keyed by chromosome directly and labelled with the
        // refGene promoter they fall in (GA), or "none".
        g.readoneTFBindfile(write("one.txt", "chr\tstart\tend\nchr1\t11850\t11900\nchr1\t100\t200\n"));
        assertEquals(Arrays.asList("100-200:none", "11850-11900:GA"), spans(g.tfbindlocs.get("chr1")));

        FilterDNAAtoG h = new FilterDNAAtoG();
        // The 4000..5001 Weak Enhancer line is not among the stored states, and the chr1 Active
        // Promoter spans come back ordered by start.
        h.readChrostatefile(write("states.txt", "chr1\t100\t600\t1 Active Promoter\n"
                + "chr1\t50\t90\t1 Active Promoter\nchr1\t2000\t3000\t2 Weak Enhancer\n"
                + "chr1\t4000\t5001\t2 Weak Enhancer\nchr2\t10\t20\t2 Weak Enhancer\n"));
        HashMap weak = (HashMap) h.tfbindlocs.get("Weak Enhancer");
        assertEquals(Arrays.asList("50-90", "100-600"), spans(((HashMap) h.tfbindlocs.get("Active Promoter")).get("chr1")));
        assertEquals(Arrays.asList("2000-3000"), spans(weak.get("chr1")));
        assertEquals(Arrays.asList("10-20"), spans(weak.get("chr2")));
        assertEquals(21, ((double[]) ((ArrayList) h.motifmatchedSum.get("Weak Enhancer")).get(1)).length);

        // A missing CpG file does not throw, and the following read still fills the lookup.
        h.readCpgFile(path("missing.txt"));
        h.readCpgFile(write("cpg.txt", "chrom\tstart\tend\nchr1\t100\t200\nchr1\t300\t400\n"));
        // Both island ends count as inside: 100, 200 and 300 hit, while 99, 250 and 401 miss.
        assertTrue(h.insidecpg("chr1", 100) && h.insidecpg("chr1", 200) && h.insidecpg("chr1", 300));
        assertFalse(h.insidecpg("chr1", 99) || h.insidecpg("chr1", 250) || h.insidecpg("chr1", 401));
    }

    // Binding sites and states with equal bounds sort
    @Test
    public void tiedSitesAndStatesSort() throws Exception {
        StringBuilder sites = new StringBuilder("chr\tstart\tend\tfallback\tname\tx\tlabel\n");
        StringBuilder states = new StringBuilder();
        // Starts alternate between 100 and 0 over 32 equal-end lines, so after sorting, positions
        // 15 and 16 are the boundary between the 0 and 100 groups.
        for (int i = 0; i < 32; i++) {
            int start = i % 2 == 0 ? 100 : 0;
            sites.append("chr1\t" + start + "\t200\tTF1\tTF1\tx\tp\n");
            states.append("chr1\t" + start + "\t200\t1 Active Promoter\n");
        }
        FilterDNAAtoG f = new FilterDNAAtoG();
        f.readTFBindfile(write("tied.txt", sites.toString()));
        List tf = spans(((HashMap) f.tfbindlocs.get("TF1")).get("chr1"));
        assertEquals("32 0-200:p 100-200:p", tf.size() + " " + tf.get(15) + " " + tf.get(16));
        FilterDNAAtoG g = new FilterDNAAtoG();
        g.readChrostatefile(write("tiedstates.txt", states.toString()));
        List cs = spans(((HashMap) g.tfbindlocs.get("Active Promoter")).get("chr1"));
        assertEquals("32 0-200 100-200", cs.size() + " " + cs.get(15) + " " + cs.get(16));
    }
}
