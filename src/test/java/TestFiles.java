import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Writes small input files into a temporary folder and reads outputs back. */
public abstract class TestFiles {
    /** UCSC refGene rows on chr1: bin, name, chrom, strand, tx, cds, exons, score, symbol. */
    protected static final String REFGENE =
            "0\tNM_Z\tchr1\t+\t11500\t11800\t11550\t11750\t1\t11500,\t11800,\t0\tGZ\n"
            + "0\tNM_A\tchr1\t+\t12000\t12100\t12020\t12080\t2\t12000,12060,\t12040,12100,\t0\tGA\n"
            + "0\tNM_B\tchr1\t-\t12500\t12600\t12520\t12580\t1\t12500,\t12600,\t0\tGB\n"
            + "0\tNM_C\tchr1\t+\t12800\t12900\t12820\t12880\t1\t12800,\t12900,\t0\tGC\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected String write(String name, String text) throws IOException {
        File file = new File(tmp.getRoot(), name);
        Files.writeString(file.toPath(), text);
        return file.getPath();
    }

    /** A chr1 FASTA of 50-base lines, all A but for a CpG at each given position. */
    protected String chr1(int length, int... cpgs) throws IOException {
        char[] seq = new char[length];
        java.util.Arrays.fill(seq, 'A');
        for (int p : cpgs) {
            seq[p] = 'C';
            seq[p + 1] = 'G';
        }
        StringBuilder fasta = new StringBuilder(">chr1\n");
        for (int i = 0; i < length; i += 50) {
            fasta.append(seq, i, 50).append('\n');
        }
        return write("chr1.fa", fasta.toString());
    }

    protected String path(String name) {
        return new File(tmp.getRoot(), name).getPath();
    }

    protected String read(String name) throws IOException {
        return Files.readString(new File(tmp.getRoot(), name).toPath());
    }
}
