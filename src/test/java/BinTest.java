/*
 * Checks how FilterDNAAtoG sorts CpG positions into 21 distance bins around a chromatin state, and
 * how its writers print the bins it has gathered. stateBinsAndWriters loads a chromosome sequence,
 * CpG islands, one Active Promoter state and a gene model. It then fills bin arrays through
 * setnormcpg, setnormcpgnew and overlapChroState, and compares each writer's file with rows built
 * by the row and bins helpers. distanceBinEdges pins down the bin edges that findbinabsdist and
 * findbinabsdistold draw.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class BinTest extends TestFiles {
    /**
     * Builds one expected writer line: the head, then a tab before each value in Java's default
     * double text (1.0, 0.5), then a newline.
     */
    private static String row(String head, double[] values) {
        StringBuilder s = new StringBuilder(head);
        for (double v : values) {
            s.append('\t').append(v);
        }
        return s.append('\n').toString();
    }

    /** 21 bins, set from (index, value) pairs. */
    private static double[] bins(double... pairs) {
        // Pairs are read two at a time as (index, value), so bins(0, 1, 10, 2) gives b[0] = 1 and
        // b[10] = 2 and leaves the other entries at 0; an index above 20 throws.
        double[] b = new double[21];
        for (int i = 0; i < pairs.length; i += 2) {
            b[(int) pairs[i]] = pairs[i + 1];
        }
        return b;
    }

    // J12: distance bins around a chromatin state and the bin writers
    @Test
    public void stateBinsAndWriters() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        f.readchrseq(chr1(2100, 100, 1000, 1440, 1470, 1900, 1938));
        f.readCpgFile(write("cpg.txt", "chrom\tstart\tend\nchr1\t1400\t1450\n"));
        f.readChrostatefile(write("states.txt", "chr1\t1000\t1940\t1 Active Promoter\n"));
        f.readrefGenemod(write("refGene.txt", REFGENE));
        // The state list is filed under the label with its leading "1 " dropped, then under the
        // chromosome name.
        ArrayList states = (ArrayList) ((HashMap) f.tfbindlocs.get("Active Promoter")).get("chr1");

        double[] all = new double[21];
        // Over the state's own span 1000..1940, bin 10 gets 2 and bins 0, 19 and 20 get 1 each.
        f.setnormcpg(all, 1000, 1940);
        assertArrayEquals(bins(0, 1, 10, 2, 19, 1, 20, 1), all, 0);
        double[] wide = new double[21];
        // Widening the span to 0..2098 moves the counts, so bin 20 now holds 2 and bins 9 and 18
        // appear.
        f.setnormcpg(wide, 0, 2098);
        assertArrayEquals(bins(0, 1, 9, 1, 18, 1, 19, 1, 20, 2), wide, 0);
        mRNA3 gene = new mRNA3("NM_A", 0, "h1");
        gene.reftr = f.findreftr("NM_A", "chr1");
        double[] outside = new double[21];
        // setnormcpgnew returns 51 here, besides filling the array for the state and the NM_A
        // model.
        assertEquals(51, f.setnormcpgnew(outside, (CState) states.get(0), gene, "", '+', true));
        assertArrayEquals(bins(0, 1, 10, 1, 19, 1, 20, 1), outside, 0);

        // Three "low" calls, one "high" call and one "other" call; only bins 0 and 10 show up in
        // the expected low rows, and only bin 20 in the high rows.
        for (int cpg : new int[] {1470, 1000, 2000}) {
            f.overlapChroState(cpg, states, 0, "Active Promoter", "low", gene, '+');
        }
        f.overlapChroState(1940, states, 0, "Active Promoter", "high", gene, '+');
        f.overlapChroState(1470, states, 0, "Active Promoter", "other", gene, '+');
        ArrayList sums = (ArrayList) f.motifmatchedSum.get("Active Promoter");
        // Replaces the first summed entry for the state with {6, 4} before any writer runs.
        sums.set(0, new double[] {6, 4});
        String s = "Active Promoter\t";
        f.writeTFbsnumberFile(path("number.txt"), 21);
        double[] low = bins(0, 1, 10, 1);
        // The second low row holds shares: each of the two low counts divided by their total of 2
        // gives 0.5.
        double[] lowShares = bins(0, 0.5, 10, 0.5);
        double[] high = bins(20, 1);
        assertEquals(row(s + "insideCS\t1.5", low) + row(s + "insideCS\t1.5", lowShares)
                + row(s + "All\t10.0", high) + row(s + "All\t10.0", high), read("number.txt"));
        f.writeTFbsFile(path("tfbs.txt"), 21);
        assertEquals(row(s + "insideBS\t1.5", lowShares) + row(s + "outsideBS\t10.0", high), read("tfbs.txt"));
        f.writeclsmotifFile(path("cls.txt"), 21);
        assertEquals(row(s + "matched\t1.5", lowShares) + row(s + "unmatched\t10.0", high), read("cls.txt"));

        // writecertainbinFile labels the first array exp and the second met, in the order they
        // were added.
        f.checkcertainbin.add(new double[] {1, 2, 3, 4});
        f.checkcertainbin.add(new double[] {5, 6, 7, 8});
        f.writecertainbinFile(path("certain.txt"));
        assertEquals("exp\t1.0\t2.0\t3.0\t4.0\nmet\t5.0\t6.0\t7.0\t8.0\n", read("certain.txt"));
        // writeDirs prints each folder name on its own line.
        f.writeDirs(path("dirs.txt"), new ArrayList(Arrays.asList("s1", "s2")));
        assertEquals("s1\ns2\n", read("dirs.txt"));
    }

    // Bin edges of the state distance bins
    @Test
    public void distanceBinEdges() {
        FilterDNAAtoG f = new FilterDNAAtoG();
        // 1000 falls in bin 0, 1439 in bin 9, 1440 and 1470 in bin 10, and 1900 in bin 19; 1940
        // and every position beyond it share bin 20.
        int[] positions = {1000, 1439, 1440, 1470, 1900, 1940, 1970, 2500};
        int[] expected = {0, 9, 10, 10, 19, 20, 20, 20};
        for (int i = 0; i < positions.length; i++) {
            assertEquals("position " + positions[i], expected[i], f.findbinabsdist(1000, 1940, positions[i]));
        }
        // findbinabsdistold returns a pair of bins rather than one; both calls start at bin 0, and
        // only the second call, with its bounds shifted down, ends at 19 instead of 20.
        assertArrayEquals(new int[] {0, 20}, f.findbinabsdistold(100, 5000, 0, 1000, 0));
        assertArrayEquals(new int[] {0, 19}, f.findbinabsdistold(-50, 955, 0, 1000, 0));
    }
}
