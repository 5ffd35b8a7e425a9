import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

// File-filtering routines for methylation read-count tables and a helper that scores
// sequences against motif weight matrices.
public class FilterDNAAtoG {
    public static ArrayList alltrs;
    public HashMap logos;
    public HashMap logoct;

    /**
     * Copies the header, then keeps lines whose reference is A, whose q20 depth is at least 4, and
     * whose only base token matches the reference. Expected columns are chrom, pos, ref, an unused
     * field, q20 depth, then "base:count" tokens.
     */
    public HashSet readdnacnt(String filesource, String filenames, String fileouts) {
        String files1 = filesource + filenames;
        StringTokenizer stFiles1;
        HashSet dbsnps = new HashSet();
        try {
            BufferedReader input1 = new BufferedReader(new FileReader(files1));
            BufferedWriter bw2 = new BufferedWriter(new FileWriter(filesource + fileouts));
            String strread1;
            String tmp2;
            int cnt_ref = 0;
            int countline1 = 0;
            StringTokenizer st;
            strread1 = input1.readLine().trim(); //Header!
            stFiles1 = new StringTokenizer(strread1, "\t");
            bw2.write(strread1 + "\n");

            int q20depth = 0;
            int minqdpth = 3;

            strread1 = input1.readLine().trim();
            System.out.println(strread1);
            int tmp_sb = 0;

            int errln = 0;
            while (strread1 != null) {
                stFiles1 = new StringTokenizer(strread1, "\t");
                // Lines with fewer than 6 tab fields are counted and printed, never written.
                if (stFiles1.countTokens() >= 6) {
                    String tmchr1 = stFiles1.nextToken();
                    String tmchr2 = "chr" + tmchr1;

                    tmp2 = tmchr1;
                    tmchr1 = stFiles1.nextToken();
                    // A non-numeric position or depth throws NumberFormatException, which the
                    // catch blocks below do not handle.
                    int pos = Integer.parseInt(tmchr1);

                    String samepos = tmp2 + "\t" + pos;
                    String reftxt = stFiles1.nextToken().trim();
                    String altxt = "";
                    if (reftxt.equals("A")) {
                        tmchr1 = stFiles1.nextToken(); //qual

                        tmchr1 = stFiles1.nextToken(); //qual>20 read count
                        q20depth = Integer.parseInt(tmchr1);
                        if (q20depth > minqdpth) {
                            samepos += "\t" + q20depth;
                            // keep lines whose only base call matches the reference
                            if (stFiles1.countTokens() == 1) {

                                // Only the base letter is compared. The count after the colon is
                                // not read.
                                tmp2 = stFiles1.nextToken();
                                st = new StringTokenizer(tmp2, ":"); //A:2
                                altxt = st.nextToken();
                                if (reftxt.equals(altxt)) {
                                    ++cnt_ref;
                                    bw2.write(strread1 + "\n");
                                }
                            }
                        }
                    }

                } else {
                    ++errln;
                    System.out.println("Wrong Line: " + stFiles1.countTokens() + " " + strread1);
                }

                strread1 = input1.readLine();
                ++countline1;
            }
            input1.close();
            bw2.close();

            System.out.println("After Reading is done! " + errln + "  " + countline1 + "  " + tmp_sb + " " + cnt_ref + "  " + dbsnps.size());
        } catch (FileNotFoundException e) {
            System.out.println("File Stream Test: " + e);
        } catch (IOException e) {
            System.out.println("File IO Test: " + e);
        }
        return dbsnps;

    }

    /**
     * Converts a read-count table to one row per A site: chr, pos, q20 depth, then A, C, G, T
     * counts. Both paths are used as given, with no directory prefix.
     */
    public HashSet readdnacnt1(String files1, String fileouts) {
        StringTokenizer stFiles1;
        String strread1;

        HashSet dbsnps = new HashSet();
        try {
            BufferedReader input1 = new BufferedReader(new FileReader(files1));
            BufferedWriter bw2 = new BufferedWriter(new FileWriter(fileouts));
            String tmp2;
            StringTokenizer st;
            strread1 = input1.readLine().trim(); //Header!
            stFiles1 = new StringTokenizer(strread1, "\t");

            bw2.write("chr\tpos\tq20dp\tacnt\tccnt\tgcnt\ttcnt\n");

            strread1 = input1.readLine().trim();
            System.out.println(strread1);
            int countline1 = 0;
            int q20depth = 0;
            int minqdpth = 3;
            int tmp_sb = 0;
            int cnt_ref = 0;
            int errln = 0;
            while (strread1 != null) {
                stFiles1 = new StringTokenizer(strread1, "\t");
                if (stFiles1.countTokens() >= 6) {
                    String tmchr1 = stFiles1.nextToken();
                    // Only chromosome names of one or two characters, such as "1", "X" or "22",
                    // are kept. Names like "chr1" are skipped without being counted as errors.
                    if (tmchr1.length() < 3) {
                        tmp2 = tmchr1;
                        tmchr1 = stFiles1.nextToken();
                        int pos = Integer.parseInt(tmchr1);
                        tmchr1 = stFiles1.nextToken().trim();
                        String reftxt = tmchr1;

                        if (reftxt.equals("A")) {
                            tmchr1 = stFiles1.nextToken();
                            tmchr1 = stFiles1.nextToken();

                            q20depth = Integer.parseInt(tmchr1); //qual>20 read count

                            if (q20depth > minqdpth) {
                                int acnt = 0, gcnt = 0, ccnt = 0, tcnt1 = 0;
                                if (stFiles1.countTokens() == 1) {
                                    // Example: "1 100 A x 12 A:12" becomes "1 100 12 12 0 0 0".
                                    // The base of the lone token is not checked.
                                    bw2.write(tmp2 + "\t" + pos + "\t" + (int) q20depth + "\t" + (int) q20depth + "\t" + "0\t0\t0\n");
                                } else {
                                    // Tokens starting with any other letter are ignored. A
                                    // repeated letter overwrites the earlier count.
                                    while (stFiles1.hasMoreTokens()) {
                                        String tcnt = stFiles1.nextToken();
                                        if (tcnt.charAt(0) == 'A') {
                                            st = new StringTokenizer(tcnt, ":");
                                            st.nextToken();
                                            acnt = Integer.parseInt(st.nextToken()); //A:2
                                        } else if (tcnt.charAt(0) == 'G') {
                                            st = new StringTokenizer(tcnt, ":");
                                            st.nextToken();
                                            gcnt = Integer.parseInt(st.nextToken()); //G:2
                                        } else if (tcnt.charAt(0) == 'C') {
                                            st = new StringTokenizer(tcnt, ":");
                                            st.nextToken();
                                            ccnt = Integer.parseInt(st.nextToken()); //C:2
                                        } else if (tcnt.charAt(0) == 'T') {
                                            st = new StringTokenizer(tcnt, ":");
                                            st.nextToken();
                                            tcnt1 = Integer.parseInt(st.nextToken()); //T:2
                                        }
                                    }
                                    // Column order A, C, G, T matches the header written above,
                                    // not the order of the variable declarations.
                                    bw2.write(tmp2 + "\t" + pos + "\t" + (int) q20depth + "\t" + (int) acnt + "\t" + (int) ccnt + "\t" + (int) gcnt + "\t" + (int) tcnt1 + "\n");
                                }
                            }
                        }
                    }
                } else {
                    ++errln;
                    System.out.println("Wrong Line: " + stFiles1.countTokens() + " " + strread1);
                }

                strread1 = input1.readLine();
                ++countline1;
            }
            input1.close();
            bw2.close();

            System.out.println("After Reading is done! " + errln + "  " + countline1 + "  " + tmp_sb + " " + cnt_ref);
        } catch (FileNotFoundException e) {
            System.out.println("File Stream Test: " + e);
        } catch (IOException e) {
            System.out.println("File IO Test: " + e);
        }
        return dbsnps;

    }

    /**
     * Same parsing as readdnacnt1, split into two files by A fraction. Neither output gets a
     * header line.
     */
    public HashSet readdnacnt2(String filesource, String filenames, String fileouts1, String fileouts2) {
        StringTokenizer stFiles1;
        String strread1;

        HashSet dbsnps = new HashSet();
        try {
            BufferedReader input1 = new BufferedReader(new FileReader(filesource + filenames));
            BufferedWriter bw1 = new BufferedWriter(new FileWriter(filesource + fileouts1));
            BufferedWriter bw2 = new BufferedWriter(new FileWriter(filesource + fileouts2));
            String tmp2;
            StringTokenizer st;
            strread1 = input1.readLine().trim(); //Header!
            stFiles1 = new StringTokenizer(strread1, "\t");

            strread1 = input1.readLine().trim();
            System.out.println(strread1);
            int countline1 = 0;
            int q20depth = 0;
            int minqdpth = 3;
            int tmp_sb = 0;
            int cnt_ref = 0;
            int errln = 0;
            while (strread1 != null) {
                stFiles1 = new StringTokenizer(strread1, "\t");
                if (stFiles1.countTokens() >= 6) {

                    String tmchr1 = stFiles1.nextToken();
                    if (tmchr1.length() < 3) {
                        tmp2 = tmchr1;
                        tmchr1 = stFiles1.nextToken();
                        int pos = Integer.parseInt(tmchr1);
                        tmchr1 = stFiles1.nextToken().trim();
                        String reftxt = tmchr1;
                        if (reftxt.equals("A")) {
                            tmchr1 = stFiles1.nextToken();
                            tmchr1 = stFiles1.nextToken();

                            q20depth = Integer.parseInt(tmchr1); //qual>20 read count
                            if (q20depth > minqdpth) {
                                int acnt = 0, gcnt = 0, ccnt = 0, tcnt1 = 0;
                                // A single base token is not parsed. The line goes to both outputs
                                // with the q20 depth written as the A count.
                                if (stFiles1.countTokens() == 1) {
                                    bw1.write(tmp2 + "\t" + pos + "\t" + (int) q20depth + "\t" + (int) q20depth + "\t" + "0\t0\t0\n");
                                    bw2.write(tmp2 + "\t" + pos + "\t" + (int) q20depth + "\t" + (int) q20depth + "\t" + "0\t0\t0\n");
                                } else {
                                    while (stFiles1.hasMoreTokens()) {
                                        String tcnt = stFiles1.nextToken();
                                        if (tcnt.charAt(0) == 'A') {
                                            st = new StringTokenizer(tcnt, ":");
                                            st.nextToken();
                                            acnt = Integer.parseInt(st.nextToken()); //A:2
                                        } else if (tcnt.charAt(0) == 'G') {
                                            st = new StringTokenizer(tcnt, ":");
                                            st.nextToken();
                                            gcnt = Integer.parseInt(st.nextToken()); //G:2
                                        } else if (tcnt.charAt(0) == 'C') {
                                            st = new StringTokenizer(tcnt, ":");
                                            st.nextToken();
                                            ccnt = Integer.parseInt(st.nextToken()); //C:2
                                        } else if (tcnt.charAt(0) == 'T') {
                                            st = new StringTokenizer(tcnt, ":");
                                            st.nextToken();
                                            tcnt1 = Integer.parseInt(st.nextToken()); //T:2
                                        }
                                    }
                                    // all reads A go to the first output, at least 90% A to the second
                                    if ((1.0 * acnt / q20depth) >= 1.0) {

                                            bw1.write(tmp2 + "\t" + pos + "\t" + (int) q20depth + "\t" + (int) acnt + "\t" + (int) ccnt + "\t" + (int) gcnt + "\t" + (int) tcnt1 + "\n");
                                    } else if ((1.0 * acnt / q20depth) >= 0.90) {

                                        bw2.write(tmp2 + "\t" + pos + "\t" + (int) q20depth + "\t" + (int) acnt + "\t" + (int) ccnt + "\t" + (int) gcnt + "\t" + (int) tcnt1 + "\n");

                                    }
                                }
                            }
                        }
                    }
                } else {
                    ++errln;
                    System.out.println("Wrong Line: " + stFiles1.countTokens() + " " + strread1);
                }

                strread1 = input1.readLine();
                ++countline1;
            }
            input1.close();
            bw1.close();
            bw2.close();

            System.out.println("After Reading is done! " + errln + "  " + countline1 + "  " + tmp_sb + " " + cnt_ref);
        } catch (FileNotFoundException e) {
            System.out.println("File Stream Test: " + e);
        } catch (IOException e) {
            System.out.println("File IO Test: " + e);
        }
        return dbsnps;

    }

    /**
     * Header is copied unchanged. Matching lines are written with the A-plus-alt ratio and the
     * strand-bias ratio appended.
     */
    public void readrnacnt(String filesource, String samplenames, String fileouts, HashSet dnalists) {
        String filers1 = filesource + samplenames;
        StringTokenizer stFilers1;
        String strreadrs1;
        BufferedReader inputrs1;

        HashSet rnalists = new HashSet();
        try {
            inputrs1 = new BufferedReader(new FileReader(filers1));
            BufferedWriter bw2 = new BufferedWriter(new FileWriter(fileouts));
            String tmp1;
            String tmp2;
            String tmp3;

            StringTokenizer st;
            strreadrs1 = inputrs1.readLine().trim(); //Header!
            stFilers1 = new StringTokenizer(strreadrs1, "\t");
            bw2.write(strreadrs1 + "\n");
            if (stFilers1.countTokens() == 6) {
                String tmptxt = "chrom\tposition\tq20_depth\tRefbase\tAltbase\tRefcnt\tAltcnt\tAlt_SB(pos/(pos+neg))\tAlt_ER(alt/q20depth)";
            } else {
                System.out.println("Wrong Head Line: " + stFilers1.countTokens() + "  " + strreadrs1);
            }

            strreadrs1 = inputrs1.readLine().trim();
            System.out.println(strreadrs1);
            int countliners1 = 0;
            int q20depth = 0;
            // Depth must exceed 9, so at least 10 reads. The DNA readers only require at least 4.
            int minqdpth = 9;
            int cntef = 0;
            int cnt_ref = 0, cnt_alt = 0;
            int errln = 0, rnaft = 0;
            while (strreadrs1 != null) {
                stFilers1 = new StringTokenizer(strreadrs1, "\t");
                if (stFilers1.countTokens() >= 6) {
                    String tmchr1 = stFilers1.nextToken();
                    String tmchr2 = "chr" + tmchr1;
                    String chr = tmchr1;
                    tmchr1 = stFilers1.nextToken();
                    int pos = Integer.parseInt(tmchr1);
                    tmchr1 = stFilers1.nextToken().trim();
                    String reftxt = tmchr1;

                    if (reftxt.equals("A")) {
                        tmchr1 = stFilers1.nextToken();

                        tmchr1 = stFilers1.nextToken();
                        q20depth = Integer.parseInt(tmchr1); //qual>20 read count
                        if (q20depth > minqdpth) {

                            // A single base token is never written. It only adds to rnaft when its
                            // base differs from the reference.
                            if (stFilers1.countTokens() == 1) { //no alt
                                tmp2 = stFilers1.nextToken();
                                st = new StringTokenizer(tmp2, ":"); //A:2
                                tmp1 = st.nextToken();
                                if (!reftxt.equals(tmp1)) {
                                    ++rnaft;
                                }
                            } else if (stFilers1.countTokens() == 2) {
                                tmp2 = stFilers1.nextToken();
                                st = new StringTokenizer(tmp2, ":"); //A:2
                                tmp1 = st.nextToken();
                                cnt_ref = Integer.parseInt(st.nextToken());
                                tmp2 = stFilers1.nextToken();
                                st = new StringTokenizer(tmp2, ":");
                                tmp3 = st.nextToken();
                                cnt_alt = Integer.parseInt(st.nextToken());
                                double alt_ad = 0;

                                double alt_r = 0;
                                if (tmp1.equals("G") || tmp3.equals("G")) {
                                    // Share of the q20 reads taken by the two listed bases.
                                    // Example: q20 depth 20 with A:15 and G:4 gives 19/20 = 0.95.
                                    // The 1.0 factors keep the division in double.
                                    alt_r = (1.0 * cnt_ref + cnt_alt) / (1.0 * q20depth);
                                    double sbbias = 0;
                                    // fraction of the read count on the non-A base
                                    if (tmp1.equals("A")) {
                                        // Only the first token is tested for A. When neither base
                                        // is A, the first base's count is used.
                                        sbbias = 1.0 * cnt_alt / (1.0 * cnt_alt + cnt_ref);
                                    } else {
                                        sbbias = 1.0 * cnt_ref / (1.0 * cnt_alt + cnt_ref);
                                    }
                                    // Continuing the example, 0.95 passes and the bias 4/19 ≈ 0.21
                                    // passes 0.1, so the line is written with both ratios
                                    // appended.
                                    if (alt_r >= 0.90) {
                                        if (sbbias >= 0.1) {
                                            // Keys in dnalists must be "chrom:pos" with the
                                            // chromosome exactly as in the first column, with no
                                            // prefix added. Example: "1:100".
                                            if (dnalists.contains(chr + ":" + pos)) {
                                                bw2.write(strreadrs1 + "\t" + alt_r + "\t" + sbbias + "\n");
                                                ++cntef;
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }

                } else {
                    ++errln;
                    System.out.println("Wrong Line: " + stFilers1.countTokens() + " " + strreadrs1);
                }

                strreadrs1 = inputrs1.readLine();
                ++countliners1;
            }
            inputrs1.close();
            bw2.close();

            System.out.println("After Reading is done! " + errln + "  " + countliners1 + "  " + cntef + " " + rnaft);
        } catch (FileNotFoundException e) {
            System.out.println("File Stream Test: " + e);
        } catch (IOException e) {
            System.out.println("File IO Test: " + e);
        }

    }

    public static void main(String args[]) {

        String frogleg = "/home/user1/FrogLeg/data/";
        String hgpt = "/home/user1/methylation/humanGenome/chromosome_hg18/";
        String ipscs = "/home/user1/methylation/ipsc/";
        String dataout = "/home/user1/methylation/dataout/";
        String mc_h1 = "/home/user1/methylation/ipsc/mc_h1/";
        String mc_i90 = "/home/user1/methylation/ipsc/mc_i90/";
        String mc_ads = "/home/user1/methylation/ipsc/mc_ads/";
        String mc_ads_adipose = "/home/user1/methylation/ipsc/mc_ads_adipose/";
        String mc_ads_ipsc = "/home/user1/methylation/ipsc/mc_ads_ipsc/";
        String mc_ff_ipsc_1911 = "/home/user1/methylation/ipsc/mc_ff_ipsc_19.11/";
        String mc_ff_ipsc_197 = "/home/user1/methylation/ipsc/mc_ff_ipsc_19.7/";
        String mc_ff_ipsc_69 = "/home/user1/methylation/ipsc/mc_ff_ipsc_6.9/";
        String mc_h9 = "/home/user1/methylation/ipsc/mc_h9/";
        String mc_imr90_ipsc = "/home/user1/methylation/ipsc/mc_imr90_ipsc/";
        String stacks_ff_ips_19_11_bmp4 = "/home/user1/methylation/ipsc/stacks_ff_ips_19_11_bmp4_mc/";
        String stacks_ff_mc = "/home/user1/methylation/ipsc/stacks_ff_mc/";
        String stacks_h1_bmp4_mc = "/home/user1/methylation/ipsc/stacks_h1_bmp4_mc/";
        String stacks_h9_laurent_mc = "/home/user1/methylation/ipsc/stacks_h9_laurent_mc/";
        String stacks_hsf1_mc = "/home/user1/methylation/ipsc/stacks_hsf1_mc/";
        String motifdata = "/home/user1/methylation/motifseq/data/";
        String tfdata = "/home/user1/methylation/motifseq/tfdata/";
        String tfdataout = "/home/user1/methylation/motifseq/tfdataout/";
        String encode = "/home/user1/ENCODE/chromatin_states/";
        String dbsnpfiles = "/data/human_genome/grch37/gatk/dbsnp_138.b37.vcf";

        FilterDNAAtoG fddo = new FilterDNAAtoG();
        String dataouts = "/data/tcga_brca_raw/00ff3cf6-3b54-4748-9058-f3afb106d9b8/110916_UNC16-SN851_0087_AD0DE7ABXX.2_1/2pass/";
        fddo.clearAllArray();
        // args[0] is the input table and args[1] the output file, both full paths.
        String datapath = args[0];
        System.out.println("Working: "+args[0]);
        fddo.readdnacnt1(args[0], args[1]);
        System.runFinalization();
        System.gc();

    }

    /**
     * Returns the names, not paths, of immediate subdirectories holding a file whose name contains
     * "_readcnt.vcf" after at least one character. The path must be a readable directory, since
     * listFiles gives null otherwise.
     */
    public static ArrayList listd(String path) {
        int counts = 0;
        File dir = new File(path);
        File[] files = dir.listFiles();
        ArrayList dir1s = new ArrayList();

        // collect subdirectories that contain a "_readcnt.vcf" file
        for (File file : files) {
            if (!file.isFile() && file.isDirectory()) {

                File cand = new File(file.getAbsolutePath());
                File[] filecand = cand.listFiles();
                for (File filec : filecand) {
                    // A name starting with "_readcnt.vcf" gives index 0 and does not match. The
                    // break adds each directory once.
                    if (filec.getName().indexOf("_readcnt.vcf") > 0) {
                        System.out.println(counts + ": " + file.getName());
                        dir1s.add(file.getName());
                        ++counts;
                        break;
                    }
                }

            }
        }
        // Needs at least two matching subdirectories, otherwise get(1) throws.
        System.out.println(counts + " " + dir1s.size() + " " + dir1s.get(0) + " " + dir1s.get(1));

        return dir1s;
    }

    //list the entries directly under a directory, printing the regular files
    public static List<File> listf(String path) {
        File root = new File(path);
        List<File> files = new ArrayList<File>();
        File[] filesall = root.listFiles();

        // Directories are returned too. Only regular files are printed.
        files.addAll(Arrays.asList(filesall));
        for (File file : filesall) {
            if (file.isFile()) {
                System.out.println(file.getAbsolutePath());
            } else if (file.isDirectory()) {
            }
        }
        return files;
    }

    /**
     * Runs over every transcript in alltrs on chromosome ts, which must be filled beforehand. Only
     * the exact string "yes" in switchc turns the flag on.
     */
    public void checkMethylAllAroundTrans(String ts, int left, int right, double beta, double methylcutoff, String motifstring, String switchc, String cgisls, String cgiss, String qitp) {
        String procname = ts;

        boolean cpgdinculecd = false;
        if (switchc.equals("yes")) {
            cpgdinculecd = true;
        }

        System.out.println("Computing! " + procname + "  " + qitp + "  " + cpgdinculecd);

        for (int i = 0; i < alltrs.size(); i++) {
            mRNA3 cmrna = (mRNA3) alltrs.get(i);
            if (procname.equals(cmrna.reftr.chromosome)) {
                // Any strand character other than '+' takes the second branch.
                if (cmrna.reftr.strand == '+') {
                    // cgisls and cgiss are parsed on each call and must be numeric strings, or
                    // NumberFormatException is thrown.
                    expcomputeRelativeMethylPostrandSeqmotif(cmrna.trname, cmrna, null, cmrna.isoid, procname, left, right, beta, methylcutoff, motifstring, cpgdinculecd, Double.parseDouble(cgisls), Double.parseDouble(cgiss), qitp);
                } else {
                    expcomputeRelativeMethylNegstrandSeqmotif(cmrna.trname, cmrna, null, cmrna.isoid, procname, left, right, beta, methylcutoff, motifstring, cpgdinculecd, Double.parseDouble(cgisls), Double.parseDouble(cgiss), qitp);
                }
            }
        }

    }

    /**
     * Scores every motif in logos against the sequence. Each value in logos is read as a 4-row
     * matrix with rows A, C, G, T and one column per position. Each value in logoct is read as an
     * array whose element [1] is the divisor. Every key in logos needs a matching logoct entry
     * with at least two elements. Results follow HashMap key order, which is not fixed.
     */
    public ArrayList findCutMotif(String sequence, double errrate) {
        ArrayList motifnames = new ArrayList();
        double totmotif = 0;
        double computelogos = 0;
        String motifname = "";
        double[][] comparelogos;
        double[] mtflogoct;
        for (Object mtf : logos.keySet()) {
            motifname = (String) mtf;
            comparelogos = (double[][]) logos.get(motifname);
            mtflogoct = (double[]) logoct.get(motifname);

            computelogos = 0;

            // sum the matrix weights of each base along the sequence
            for (int k = 0; k < sequence.length(); k++) {
                switch (sequence.charAt(k)) {
                    case 'A':
                        computelogos += comparelogos[0][k];
                        break;
                    case 'C':
                        computelogos += comparelogos[1][k];
                        break;
                    case 'G':
                        computelogos += comparelogos[2][k];
                        break;
                    case 'T':
                        computelogos += comparelogos[3][k];
                        break;
                    default:
                        break;
                }

            }
            // Continuing the example, a divisor of 2 gives 0.7. The motif is kept only when this
            // is strictly greater than errrate, so errrate 0.7 would drop it.
            computelogos = computelogos / mtflogoct[1];

            if (computelogos > errrate) {
                motifnames.add(motifname);
            }

        }
        return motifnames;
    }
}
