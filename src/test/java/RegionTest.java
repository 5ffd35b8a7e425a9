/*
 * Checks the region and lookup helpers of FilterDNAAtoG. Exon lists arrive as flat start/end
 * string pairs, and the region finders clip them to coding, intron or UTR bounds. Calls read by
 * readi90Methylation fill the static i90pointMutations list, which findCertainLoc searches and the
 * coverage masks count. The repeat, Alu and junction tables back the interval lookups, and listd
 * and listf scan a folder.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class RegionTest extends TestFiles {
    /**
     * Wraps in a new ArrayList because Arrays.asList gives a fixed-size view.
     */
    private static ArrayList list(String... values) {
        return new ArrayList(Arrays.asList(values));
    }

    /** Calls at 10, 20, ..., 100; those at 10, 20 and 90 have coverage 2. */
    private String calls() throws Exception {
        // Ten calls in all, three of them at coverage 2, the figures the coverage-mask test works
        // from.
        StringBuilder calls = new StringBuilder("chr\tpos\tstrand\tcontext\trate\tcov\n");
        for (int pos = 10; pos <= 100; pos += 10) {
            calls.append("chr1\t" + pos + "\t+\tCG\t1\t" + (pos == 10 || pos == 20 || pos == 90 ? 2 : 4) + "\n");
        }
        return write("i90.txt", calls.toString());
    }

    // J15: exon, intron and UTR regions, lengths and position bins
    @Test
    public void regionsAndPositionBins() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        ArrayList exons = list("100", "200", "300", "400");
        // With coding bounds 120 and 350, the exons become 121..200 and 300..349: both bounds are
        // excluded.
        assertEquals(list("121", "200", "300", "349"), f.findexonRegion(exons, 50, 120, 350, 450));
        // The introns are the gaps between the region bounds 50 and 450 and the exons, with every
        // bound excluded: 51..99, 201..299 and 401..449.
        assertEquals(list("51", "99", "201", "299", "401", "449"), f.findintronRegion(exons, 0, 50, 450, 0));
        assertEquals(list("100", "200", "300", "350"), f.find5utrRegion(exons, 0, 350));
        // A 3' UTR starting at 150 clips the first exon to 150..200; a start of 250, between
        // exons, gives an empty list.
        assertEquals(list("150", "200", "300", "400"), f.find3utrRegion(exons, 150, 0));
        assertEquals(list(), f.find3utrRegion(exons, 250, 0));
        assertTrue(f.inUtrcheck(exons, 200));
        assertFalse(f.inUtrcheck(exons, 250));
        // (200 - 100 + 1) + (400 - 300 + 1) = 202, so both exon ends are counted.
        assertEquals(202, f.findlength(exons));

        f.readi90Methylation(calls());
        ArrayList sites = FilterDNAAtoG.i90pointMutations;
        // 55 gives 5 (the call at 60), 75 gives 7 (the call at 80), and 5, before the first call,
        // gives -1.
        assertEquals(5, f.findCertainLoc(sites, 55));
        assertEquals(7, f.findCertainLoc(sites, 75));
        assertEquals(-1, f.findCertainLoc(sites, 5));
        // The third call sits at position 30.
        Meth1 site = (Meth1) sites.get(2);
        assertEquals(13, f.checkintronone(site, list("1", "20", "25", "39"), 2, ""));
        assertEquals(19, f.checkexonone(site, list("1", "20", "25", "39"), 1, ""));
        assertEquals(17, f.checkexonarr(50, new int[] {1, 20, 25, 39}, 2, ""));
        assertArrayEquals(new int[] {1, 10}, f.checkpromoterone(site, 20, 39, ""));
        assertArrayEquals(new int[] {1, 19}, f.checkutr3one(site, 0, 10, ""));
        assertEquals(19, f.checkpromoterabs(30, 0, 30, ""));
        assertEquals(18, f.checkpromoterabs(30, 0, 130, ""));
        assertEquals(0, f.checkpromoterabs(30, 0, 9000, ""));
        // A one-base exon 30..30 contains the call at 30, so both ends are inclusive.
        assertTrue(f.checkinexon(site, list("30", "30"), ""));
        assertFalse(f.checkinintron(site, list("31", "40"), ""));

        f.readrefGenemod(write("refGene.txt", REFGENE));
        mRNA3 gene = new mRNA3("NM_A", 0, "h1");
        gene.reftr = f.findreftr("NM_A", "chr1");
        // In the NM_A model, 12030 lies in the coding exon 12020..12039 and 12050 in the intron
        // 12040..12059.
        assertTrue(f.checkinexonmod(12030, gene) && f.checkinintronmod(12050, gene));
        assertFalse(f.checkinexonmod(12050, gene) || f.checkinintronmod(12030, gene));
    }

    // The jump search ends on every list; tied calls sort
    @Test(timeout = 5000)
    public void findCertainLocEndsOnLongerLists() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        StringBuilder calls = new StringBuilder("chr\tpos\tstrand\tcontext\trate\tcov\n");
        for (int pos = 10; pos <= 180; pos += 10) {
            calls.append("chr1\t" + pos + "\t+\tCG\t1\t4\n");
        }
        f.readi90Methylation(write("eighteen.txt", calls.toString()));
        // 85 gives 8 (the call at 90), while 500, past the last call at 180, gives -1.
        assertEquals(8, f.findCertainLoc(FilterDNAAtoG.i90pointMutations, 85));
        assertEquals(-1, f.findCertainLoc(FilterDNAAtoG.i90pointMutations, 500));
        StringBuilder tied = new StringBuilder("chr\tpos\tstrand\tcontext\trate\tcov\n");
        for (int i = 0; i < 32; i++) {
            // Thirty-two calls alternate between 15 and 25, so the sort meets equal positions; the
            // size check confirms none is lost.
            tied.append("chr1\t" + (i % 2 == 0 ? 15 : 25) + "\t+\tCG\t1\t4\n");
        }
        f.readi90Methylation(write("tied.txt", tied.toString()));
        assertEquals(32, FilterDNAAtoG.i90pointMutations.size());
    }

    // Coverage masks reject a region when over 25 percent of its calls have coverage below 3
    @Test
    public void coverageMaskQuarterRule() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        f.readi90Methylation(calls());
        // The range 10..80 holds eight calls, and two of them (10, 20) have coverage 2: exactly 25
        // percent, so the region passes.
        assertTrue(f.i90CoverageMask(list("10", "80"), ""));
        // The ranges 10..20 and 50..100 hold eight calls, with three at coverage 2 (37.5 percent),
        // so the region is rejected.
        assertFalse(f.i90CoverageMask(list("10", "20", "50", "100"), ""));
        // A range with no calls passes.
        assertTrue(f.i90CoverageMask(list("200", "300"), ""));
        f.readMethylation(path("i90.txt"), "chr1", FilterDNAAtoG.h1pointMutations);
        // The same call file, read through readMethylation into h1pointMutations, passes
        // h1CoverageMask over 10..100.
        assertTrue(f.h1CoverageMask(list("10", "100"), ""));
    }

    // Repeat and Alu ranges are (start, end]; a junction matches within two bases
    @Test
    public void intervalLookups() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        // The upper-case CHR1 line is found under chr1 below.
        f.readsimplerepeats(write("simple.txt", "#bin\tchrom\tstart\tend\n585\tCHR1\t1000\t1100\n"));
        // Lines for names such as chr1_gl and GL000192.1 leave no key behind; only chr1 remains in
        // alus and junctions.
        f.readsimplerepeatsrmsk(write("rmsk.txt", "#h\n0\t0\t0\t0\t0\tchr1\t2000\t2300\t0\t+\tAluY\tSINE\tAlu\n"
                + "0\t0\t0\t0\t0\tchr1_gl\t2000\t2300\t0\t+\tAluY\tSINE\tAlu\n"));
        f.readtranscriptome(write("exons.gtf", "#!h\n1\tprotein_coding\texon\t3000\t3100\n"
                + "GL000192.1\tprotein_coding\texon\t5000\t5100\n"));
        assertFalse(f.findrepeat("chr1", 1000) || f.findrepeat("chr1", 1101));
        assertTrue(f.findrepeat("chr1", 1001) && f.findrepeat("chr1", 1100));
        assertFalse(f.findalu("chr1", 2000) || f.findalu("chr1", 2301));
        assertTrue(f.findalu("chr1", 2001) && f.findalu("chr1", 2300));
        // The exon ends 3000 and 3100 match from 2998 to 3102.
        assertTrue(f.findjunction("chr1", 2998) && f.findjunction("chr1", 3102));
        assertFalse(f.findjunction("chr1", 2997) || f.findjunction("chr1", 3103));
        assertEquals(new HashSet(Arrays.asList("chr1")), f.junctions.keySet());
        assertEquals(new HashSet(Arrays.asList("chr1")), f.alus.keySet());
    }

    // J16: subfolders holding a read-count file, and a folder's entries
    @Test
    public void dataFolderListing() throws Exception {
        // listd returns only s1 and s2, the folders holding a file with a name before _readcnt.vcf
        // or _readcnt.vcf.gz; s3, with nothing before the suffix, and s4 are left out.
        for (String name : new String[] {"s1/a_readcnt.vcf", "s2/b_readcnt.vcf.gz", "s3/_readcnt.vcf", "s4/other.txt"}) {
            File file = new File(tmp.getRoot(), name);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        write("plain.txt", "");
        assertEquals(new HashSet(Arrays.asList("s1", "s2")), new HashSet(FilterDNAAtoG.listd(tmp.getRoot().getPath())));
        // listf counts the four folders plus plain.txt, and listd on a folder with no subfolders
        // returns an empty list.
        assertEquals(5, FilterDNAAtoG.listf(tmp.getRoot().getPath()).size());
        assertEquals(new ArrayList(), FilterDNAAtoG.listd(new File(tmp.getRoot(), "s1").getPath()));
    }
}
