/*
 * Checks FilterDNAAtoG's statistics, array helpers and histogram binning, with each expected value
 * worked by hand.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class StatsTest {
    private final FilterDNAAtoG f = new FilterDNAAtoG();

    // J14: correlation, mean and sd, matrix helpers
    @Test
    public void statisticsAndArrays() {
        assertEquals(1.0, f.pccCalculation(new double[] {1, 2, 3}, new double[] {2, 4, 6}), 1e-12);
        // Both means are 2 and the deviations are (-1,0,1) and (1,-1,0), so the product sum -1
        // over sqrt(2*2) gives -0.5.
        assertEquals(-0.5, f.pccCalculation(new double[] {1, 2, 3}, new double[] {3, 1, 2}), 1e-12);
        // The mean is 2.5; the squared deviations sum to 5 and are divided by n=4, not n-1, so the
        // sd is sqrt(1.25).
        assertArrayEquals(new double[] {2.5, Math.sqrt(1.25)}, f.calmeansd(new double[] {1, 2, 3, 4}), 1e-12);
        f.makedistarr(20);
        assertEquals(0.1, f.distinterval, 1e-12);
        assertEquals(20, f.distbins.length);
        double[][] m = {{1, 2}, {3, 4}, {5, 6}};
        assertArrayEquals(new double[] {2, 4}, f.getColumnArray(m, 1, 2), 0);
        f.clearArray(m[2]);
        assertArrayEquals(new double[] {0, 0}, m[2], 0);
        f.cleararray(m);
        assertArrayEquals(new double[] {0, 0}, m[0], 0);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            f.printarray(new int[] {1, 2});
            f.printarray(new String[] {"a", "b"});
        } finally {
            System.setOut(out);
        }
        assertEquals(" 1 2\n a b\n", printed.toString());
    }

    // Histogram bins: edges, clamping and the shares they hold
    @Test
    public void histogramBinEdges() {
        // With five values each counts 0.2; -1 lands in bin 0, while 1.0 and the out-of-range 1.5
        // clamp into bin 19, and both 0.35 and 0.349 give (x+1)/0.1 = 13.x, so bin 13.
        double[] corr = f.corrdistribution(new ArrayList(Arrays.asList(1.0, -1.0, 0.35, 0.349, 1.5)), 20);
        double[] expected = new double[20];
        expected[0] = 0.2;
        expected[13] = 0.4;
        expected[19] = 0.4;
        assertArrayEquals(expected, corr, 1e-12);
        double[] dist = f.distribution(new ArrayList(Arrays.asList(10000.0, -10000.0, 0.0)), 20);
        assertEquals(1.0 / 3, dist[0], 1e-12);
        assertEquals(1.0 / 3, dist[10], 1e-12);
        assertEquals(1.0 / 3, dist[19], 1e-12);
        assertEquals(5, f.findbin(0.0, 10));
        // 1.99/0.2 = 9.95 floors to 9; 1.0 gives 10, which is clamped to 9.
        assertEquals(9, f.findbin(0.99, 10));
        assertEquals(9, f.findbin(1.0, 10));
        assertEquals(0, f.findbin(-3.0, 10));
        // Four bins over 0 to 10 are 2.5 wide: 7.5 gives 3, 10 gives 4 and is clamped to 3, and -1
        // clamps to 0.
        assertEquals(3, f.findbin(7.5, 4, 10, 0));
        assertEquals(3, f.findbin(10, 4, 10, 0));
        assertEquals(0, f.findbin(-1, 4, 10, 0));
    }
}
