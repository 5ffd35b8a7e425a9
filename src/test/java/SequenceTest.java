/*
 * Checks FilterDNAAtoG's FASTA, codon and protein readers on small files from TestFiles.write,
 * then its array helpers. The codon and protein tables are static, so the test reads them through
 * the class.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class SequenceTest extends TestFiles {
    // J13: readrefMrna keeps every record's whole sequence under its id
    @Test
    public void readrefMrnaJoinsSequenceLines() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        // The id is the header up to its first space; spaces around a line and blank lines are
        // dropped, so NM_1 joins to ACGTTTGGCC.
        f.readrefMrna(write("mrna.fa", ">NM_1 first\nACGT\n  TTGG \n\nCC\n>NM_2\nGGGA\n\n>NM_3 last\nAT\nTA\n"));
        HashMap expected = new HashMap();
        expected.put("NM_1", "ACGTTTGGCC");
        expected.put("NM_2", "GGGA");
        expected.put("NM_3", "ATTA");
        assertEquals(expected, f.rnamap);
    }

    // J13: codon and protein tables, and the sequence helpers
    @Test
    public void codonsProteinsAndSequenceHelpers() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        // TTC appears for Phe and then Ser, and the later row wins; the space before GCA is
        // dropped and Stop, having no slash, maps whole, giving six codons.
        f.readcodon(write("codons.txt", "Ala/A\tGCT,GCC, GCA\nPhe/F\tTTT,TTC\nStop\tTAA\nSer/S\tTTC\n"));
        assertEquals("A", FilterDNAAtoG.codons.get("GCA"));
        assertEquals("S", FilterDNAAtoG.codons.get("TTC"));
        assertEquals("Stop", FilterDNAAtoG.codons.get("TAA"));
        assertEquals(6, FilterDNAAtoG.codons.size());
        f.readProteinSeq(write("proteins.txt", "P1\tKIN1\tMKV\nP2\tKIN2\tMAA\nP3\tKIN1\tMGG\n"));
        assertEquals("P3", FilterDNAAtoG.proteins.get("KIN1"));
        assertEquals("MKV", FilterDNAAtoG.proteinSeq.get("P1"));
        // Reversed, AACg reads gCAA; the lowercase g still complements to C, giving CGTT.
        assertEquals("CGTT", new String(f.reverseComplement("AACg".toCharArray())));
        assertEquals("CBA", new String(f.arrayReverse("ABC".toCharArray())));
        assertEquals("ABCD", new String(f.arrayConcat("AB".toCharArray(), "CD".toCharArray())));
        assertArrayEquals(new int[] {1, 2, 3}, f.arrayConcat(new int[] {1}, new int[] {2, 3}));
        f.compareArray("ACGTAC".toCharArray(), "AGGTAC".toCharArray(), new double[0]);
    }
}
