import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class SequenceTest extends TestFiles {
    // J13: readrefMrna keeps every record's whole sequence under its id
    @Test
    public void readrefMrnaJoinsSequenceLines() throws Exception {
        FilterDNAAtoG f = new FilterDNAAtoG();
        f.readrefMrna(write("mrna.fa", ">NM_1 first\nACGT\n  TTGG \nCC\n>NM_2\nGGGA\n>NM_3 last\nAT\nTA\n"));
        HashMap expected = new HashMap();
        expected.put("NM_1", "ACGTTTGGCC");
        expected.put("NM_2", "GGGA");
        expected.put("NM_3", "ATTA");
        assertEquals(expected, f.rnamap);
    }
}
