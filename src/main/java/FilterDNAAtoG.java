/*
 * Loads tab-separated genomic tables into shared maps and lists, filters per-position base-count
 * tables, and derives promoter windows and per-position methylation statistics. Readers must run
 * before the methods that read their fields: readfilterwritepart needs alus, simplerepeats,
 * junctions and dbsnps; readoneTFBindfile needs promoters from readrefGene; the expcompute methods
 * need chromatin states in tfbindlocs, sorted sample lists indexed by setmethstpos, cpgs and
 * chrseq. Those two methods merge fifteen sample lists per position and append a mean and standard
 * deviation to allmethavesd, which writeTFbsCCdistFile writes. The constructor reinitialises many
 * static fields, so a new instance discards what an earlier one loaded. main only runs
 * readdnacnt1.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/*
 * Reads motif position weight matrices, CpG site lists, transcription factor
 * binding sites and chromatin state records from text files, and orders and
 * groups them.
 */
public class FilterDNAAtoG
{

//binding site  class private comparator
private class bsPosComparator  implements Comparator {
  /**
   * Orders BLoc entries by pos1 and then pos2, both ascending; entries equal on both compare as 0.
   * readoneTFBindfile and readTFBindfile sort every site list with it.
   */
  public int compare(Object o1, Object o2) {
    int v1 =  ((BLoc) o1).pos1;
    int v2 =  ((BLoc) o2).pos1;

    // Example: (10,50) sorts before (10,60), which sorts before (20,30), because pos2 is only
    // consulted when pos1 ties.
    if (v1<v2) return -1;
    if (v1==v2) {
      int v3 =  ((BLoc) o1).pos2;
      int v4 =  ((BLoc) o2).pos2;
      if (v3<v4) return -1;
      else if (v3==v4) return 0;
      else return 1;
    }
    else return 1;
  }
}


//chromatin state  class private comparator
private class CStatePosComparator  implements Comparator {
  /**
   * Same ordering for CState records, pos1 first and then pos2. The state scans in both expcompute
   * methods stop at the first state starting past their region, which relies on readChrostatefile
   * having sorted each list with this comparator.
   */
  public int compare(Object o1, Object o2) {
    int v1 =  ((CState) o1).pos1;
    int v2 =  ((CState) o2).pos1;

    if (v1<v2) return -1;
    if (v1==v2) {
      int v3 =  ((CState) o1).pos2;
      int v4 =  ((CState) o2).pos2;
      if (v3<v4) return -1;
      else if (v3==v4) return 0;
      else return 1;
    }
    else return 1;
  }
}


public static ArrayList vertices;
public static double[] mirsd;

/**
 * Static lists of Meth1 records, one per sample, expected sorted by pos. The expcompute methods
 * give each list a fixed slot in Loc1.inds: adipose 0, ipsc 1, ads 2, h1 3, ff1911 4, ff197 5,
 * ff69 6, h9 7, i90 8, i90ipsc 9, ffbmp4 10, ff 11, h1bmp4 12, the list declared after h1bmp4 13,
 * hsf1 14. setmethstpos stores a start index into each list on the transcript's RefTr3.
 */
public static     ArrayList h1pointMutations;
public static     ArrayList adspointMutations;
public static     ArrayList adiposepointMutations;
public static     ArrayList ipscpointMutations;
public static     ArrayList i90pointMutations;
public static     ArrayList ff1911pointMutations;
public static     ArrayList ff197pointMutations;
public static     ArrayList ff69pointMutations;
public static     ArrayList h9pointMutations;
public static     ArrayList i90ipscpointMutations;
public static     ArrayList ffbmp4pointMutations;
public static     ArrayList ffpointMutations;
public static     ArrayList h1bmp4pointMutations;
public static     ArrayList h9laurentpointMutations;
public static     ArrayList hsf1pointMutations;
/**
 * Lists of mRNA3 entries built by readcls, putonecls, readall and readdiffexpressed;
 * readdiffexpressed puts rows of the i90 section into diffExpressedi90 and all other rows into
 * diffExpressedh1.
 */
public static     ArrayList diffExpressedi90;
public static     ArrayList diffExpressedh1;
public static     ArrayList diffExpressedmid;

public static     ArrayList pointMutationLocs;
public static     HashMap refGenes;
public static     HashMap refGeneSection;
/**
 * One RefTr3 per accepted readrefGene line, all chromosomes mixed in one list and sorted by end
 * and then start after loading. findTr returns indexes into it, and the promoter-neighbour
 * searches walk outward from those indexes.
 */
public static     ArrayList refGenelist;
/**
 * Transcript name to a double[inx] whose first four slots hold the expression values read by
 * readmRNAs.
 */
public static     HashMap transcripts;
/**
 * mRNA3 entries to process. setmethstpos and checkMethylAllAroundTrans read each entry's reftr, so
 * entries need one set, as readmRNASeq does when the chromosome is present in chrotrmap.
 */
public static     ArrayList alltrs;
/**
 * proteins maps a protein name to its id and proteinSeq maps that id to the sequence, both filled
 * by readProteinSeq.
 */
public static     HashMap proteins;
public static     HashMap proteinSeq;
public static     HashMap mrnaStrand;
/**
 * Transcript name to a list of records, one per readrefGene line with that name; each record is
 * [chromosome, symbol, start, end minus one, strand] as strings. Index 1, the symbol, is what
 * readcls, putonecls and sectPromoter use as the gene label.
 */
public static     HashMap mrnas;
/**
 * cdss holds [cdsStart, cdsEnd minus one] lists and exons holds flat start, end string lists, one
 * list per record, in the same order as the records in mrnas.
 */
public static     HashMap cdss;
public static     HashMap exons;
/**
 * Codon string to the text after the first slash of the first column of the codon table, filled by
 * readcodon.
 */
public static     HashMap codons;
public static   StringBuffer strbuffer = new StringBuffer();
public static   String chrseqstring = "";
/**
 * Upper-case genome bases from readchrseq with whitespace removed; the expcompute and setnorm
 * methods index it directly by position and also read the base that follows.
 */
public static   char[] chrseq;
public int chrlength = 0;
public HashSet locations;
/**
 * Gene labels of the chosen cluster; putonecls clears it, while allgenes keeps growing across
 * calls.
 */
public HashSet expressedgenes;
public HashSet allgenes;
/**
 * Transcript names accepted into any cluster; readmRNAs keeps only rows whose name is in this set,
 * so readcls or readallcls must run before it.
 */
public HashSet allclstrs;
/**
 * Cluster id to the HashSet of transcript names from that cluster line that exist in mrnas.
 */
public HashMap clusters;
/**
 * logos maps a motif key "first_second" to a weight matrix whose rows are A, C, G, T; logoct maps
 * the same key to {header count, highest reachable score}, and that second value normalises scores
 * in findCutMotif and findBestCutMotif.
 */
public HashMap logos;
public HashMap logoct;
/**
 * Per-key pairs of bin arrays in motifmatchedDist and pairs of {sum, count} arrays in
 * motifmatchedSum. The writers print sum over count and normalised bins for every key of
 * motifmatchedDist, so each key needs an entry in both maps.
 */
public HashMap motifmatchedDist;
public HashMap motifmatchedSum;
/**
 * Alternating double arrays, expression then methylation, of which writecertainbinFile reads the
 * first four values of each.
 */
public ArrayList checkcertainbin ;
public String header1 = "";
/**
 * Static map from chromosome to a flat list of string triples (symbol, start, end) built by
 * sectPromoter and scanned in order by inpromoter.
 */
public static HashMap promoters ;
/**
 * The shape depends on the reader that filled it: readoneTFBindfile stores chromosome to a sorted
 * BLoc list, readTFBindfile stores factor name to chromosome to BLoc list, and readChrostatefile
 * stores state name to chromosome to CState list. The expcompute methods cast to the CState form,
 * so only that reader should fill it before they run.
 */
public HashMap tfbindlocs;
/**
 * Chromosome to int[]{start, end} intervals in file order; insidecpg stops at the first interval
 * starting past the position, so the file must be sorted by start within each chromosome.
 */
public HashMap cpgs;
/**
 * simplerepeats and alus map a lower-cased chromosome to a flat Myint list of start, end pairs;
 * junctions maps a chromosome to every exon start and end, each treated as its own boundary point
 * by findjunction.
 */
public HashMap simplerepeats  = new HashMap();
public HashMap alus  = new HashMap();
public HashMap junctions  = new HashMap();
/**
 * "chromosome:position" keys from ReadDbsnp, checked by readfilterwritepart to choose its second
 * or third output.
 */
public HashSet dbsnps  = new HashSet();
public HashSet editspassed  = new HashSet();

public int seqdiff  = 0;
/**
 * Per-column maximum and minimum over accepted expression rows; minimums start at 1 and maximums
 * at 0, so a column whose values all exceed 1 reports a minimum of 1.
 */
double[] expmax ;
double[] expmin ;
/**
 * Range and bin layout used by makedistarr; distinterval stays 0 until that method runs.
 */
double distmax = 1.0;
double distmin = -1.0 ;
double distinterval = 0.000000;
double[] distbins ;
/**
 * refgenetrs holds the names accepted by readrefGenemod; chrotrmap maps a chromosome to its RefTr3
 * list, sorted by end then start, whose promoter windows promoterset10000 sets.
 */
HashSet refgenetrs;
HashMap chrotrmap;
ArrayList allcorrcharseq  = new ArrayList();


/**
 * float[2] {mean, sd} entries appended by insideChroState for measured positions and as {0, 0} for
 * unmeasured CpGs; entries accumulate across every transcript processed, and writeTFbsCCdistFile
 * writes them in the order appended.
 */
ArrayList allmethavesd;
/**
 * FASTA id to the joined sequence, filled by readrefMrna.
 */
HashMap rnamap = new HashMap();

/**
 * Static fields are reassigned here as well, so creating a second instance discards data that
 * earlier instances loaded into mrnas, promoters, refGenelist and the fifteen sample lists.
 */
public FilterDNAAtoG() {
  allmethavesd = new ArrayList();
  h1pointMutations = new ArrayList();
  adspointMutations = new ArrayList();
  adiposepointMutations = new ArrayList();
  ipscpointMutations = new ArrayList();
  i90pointMutations = new ArrayList();
  ff1911pointMutations = new ArrayList();
  ff197pointMutations = new ArrayList();
  ff69pointMutations = new ArrayList();
  h9pointMutations = new ArrayList();
  i90ipscpointMutations = new ArrayList();
  ffbmp4pointMutations = new ArrayList();
  ffpointMutations = new ArrayList();
  h1bmp4pointMutations = new ArrayList();
  h9laurentpointMutations = new ArrayList();
  hsf1pointMutations = new ArrayList();
  pointMutationLocs = new ArrayList();

  refGenes = new HashMap();
  refGenelist = new ArrayList();
  refGeneSection = new HashMap();
  transcripts  = new HashMap();
  proteins  = new HashMap();
  proteinSeq = new HashMap();
  mrnas = new HashMap();
  mrnaStrand = new HashMap();
  cdss = new HashMap();
  exons = new HashMap();
  codons = new HashMap();
  diffExpressedi90 = new ArrayList();
  diffExpressedh1 = new ArrayList();
  diffExpressedmid = new ArrayList();

  alltrs = new ArrayList();
  locations = new HashSet();
  expressedgenes = new HashSet();
  allgenes = new HashSet();
  checkcertainbin  = new ArrayList();

  clusters = new HashMap();
  allclstrs = new HashSet();
  logos  = new HashMap();
  logoct  = new HashMap();
  motifmatchedDist = new HashMap();
  motifmatchedSum = new HashMap();

  promoters  = new HashMap();
  tfbindlocs = new HashMap();
  refgenetrs = new HashSet();
  chrotrmap = new HashMap();
  cpgs = new HashMap();

}

/**
 * distinterval is the width of one bin over distmin..distmax: 20 bins give 2.0/20 = 0.1. A
 * distbinnum of 0 divides by 0.0, giving Infinity and an empty bin array.
 */
public void makedistarr(int distbinnum){
  distinterval = (distmax - distmin)/(distbinnum * 1.0);
  distbins = new double[distbinnum];
  }


/**
 * Sums, over columns, the largest weight among the rows, which is the highest score any sequence
 * of that length can reach. max starts at 0, so a column whose weights are all negative adds 0.
 * Example: columns {0.7, 0.1, 0.1, 0.1} and {0.25, 0.25, 0.25, 0.25} give 0.7 + 0.25 = 0.95.
 */
public double findmaxscore(double[][] pwm){
   double sum = 0;
   for(int i=0; i<pwm[0].length; i++){
       double max = 0;
   for(int j=0; j<pwm.length; j++){
       if(pwm[j][i] > max ){max = pwm[j][i];}
       }
   sum = sum + max;
   }
   return sum;
   }

//motif PWM
public void readMotifPwm(String pwmfilename, int revcompnum, int psmnum, int psmlen){
  // Both maps are emptied first, so the file replaces any matrices loaded before.
  logos.clear();
  logoct.clear();
  try{
  BufferedReader brf = new BufferedReader(new FileReader(pwmfilename));
  String matfs = "";
  String matfname = brf.readLine();
  String geneid = "";
  String chrname = "";
  double[][] psm1 = null;
  int counts = 0;
  double avecounts = 0.0;
  while (matfname != null) {
     // Header lines start with '>'. An empty line makes charAt(0) throw
     // StringIndexOutOfBoundsException, which neither catch block handles.
     if(matfname.charAt(0) == '>'){
         // A matrix is stored only when the next header arrives; psm1 is null before the first
         // header, so nothing is stored then. When a key repeats, the matrix stored first is kept.
         if(logos.containsKey(geneid+"_"+chrname) == false && psm1 != null){
             logos.put(geneid+"_"+chrname,psm1);
             avecounts = findmaxscore(psm1);
             double[] tempval = new double[2];
             tempval[0] =  counts;
             tempval[1] =  avecounts;
             logoct.put(geneid+"_"+chrname,tempval);
             }
         // header line: two name tokens followed by a count
         StringTokenizer stn0 = new StringTokenizer(matfname) ;
         geneid = stn0.nextToken();chrname = stn0.nextToken();
             counts = Integer.parseInt(stn0.nextToken());
             // Rows 0 to 3 are A, C, G, T, so psmnum must be at least 4; psmlen is the number of
             // weights every row line must supply.
             psm1 = new double[psmnum][psmlen];
         }
     else{
         // Row lines are tab-separated: a base letter then psmlen weights. The letter is tested
         // inside the column loop, so a row with any other letter reads no values and leaves
         // zeros, while a known row with fewer than psmlen values throws NoSuchElementException.
         StringTokenizer stn0 = new StringTokenizer(matfname,"\t");
         matfs = stn0.nextToken();
         for(int i = 0;i<psmlen;i++){
             if(matfs.equals("A")){
                 psm1[0][i] = Double.parseDouble(stn0.nextToken());
                 }
             else if(matfs.equals("C")){
                 psm1[1][i] = Double.parseDouble(stn0.nextToken());
                 }
             else if(matfs.equals("G")){
                 psm1[2][i] = Double.parseDouble(stn0.nextToken());
                 }
             else if(matfs.equals("T")){
                 psm1[3][i] = Double.parseDouble(stn0.nextToken());
                 }
             }
        }
     matfname = brf.readLine();
     // The last matrix has no following header to trigger its storage, so it is stored here once
     // readLine reports the end.
     if(matfname == null){
         if(logos.containsKey(geneid+"_"+chrname) == false){
             logos.put(geneid+"_"+chrname,psm1);
             avecounts = findmaxscore(psm1);
             double[] tempval = new double[2];
             tempval[0] =  counts;
             tempval[1] =  avecounts;
             logoct.put(geneid+"_"+chrname,tempval);
             }
         }
  }
  brf.close();
}catch(FileNotFoundException e){
          System.out.println("File Stream Test: " + e);
      }
      catch(IOException e){
          System.out.println("File IO Test: " + e);
}
System.out.println("number of logos :   " +logos.size()+"  "+logoct.size());
}



/**
 * The first line is a header. Each later line gives chromosome, start and end, appended to that
 * chromosome's list in file order, which insidecpg relies on being ascending by start.
 */
public void readCpgFile(String cpgfilename){
  int seqcount = 0;
  try{
  BufferedReader brf = new BufferedReader(new FileReader(cpgfilename));
  String thisln = "";
  brf.readLine();
  thisln = brf.readLine();
  while (thisln != null) {
     StringTokenizer stntemp = new StringTokenizer(thisln,"\t");
     String line1 = stntemp.nextToken().trim();
     int bloc1 = Integer.parseInt(stntemp.nextToken().trim());
     int bloc2 = Integer.parseInt(stntemp.nextToken().trim());
     if(cpgs.containsKey(line1)){((ArrayList)cpgs.get(line1)).add(new int[]{bloc1,bloc2});}
         else{ArrayList tempbs = new ArrayList();tempbs.add(new int[]{bloc1,bloc2});cpgs.put(line1,tempbs);}
     thisln = brf.readLine();
  }
  brf.close();
}catch(FileNotFoundException e){
          System.out.println("File Stream Test: " + e);
      }
      catch(IOException e){
          System.out.println("File IO Test: " + e);
}
System.out.println("number of cls :   " +cpgs.size()+"  "+seqcount);
}

/**
 * Reads binding sites after one header line: chromosome, start and end per line. Each site becomes
 * a BLoc under its chromosome, labelled with the promoter symbol from inpromoter, and every list
 * is then sorted with bsPosComparator. promoters must already hold every chromosome in the file,
 * so readrefGene (through sectPromoter) has to run first; an absent chromosome makes inpromoter
 * throw NullPointerException.
 */
public void readoneTFBindfile(String bindfilename){
      try{
      BufferedReader brf = new BufferedReader(new FileReader(bindfilename));
      String line1 = "";
      String line2 = "";
      int bloc1 = 0;
      int bloc2 = 0;

      String header2 = "";

      String line0 = brf.readLine();
      line0 = brf.readLine();

      while (line0 != null) {
          StringTokenizer stn2 = new StringTokenizer(line0,"\t");
          header2 = stn2.nextToken();
          line1 = stn2.nextToken();
          line2 = stn2.nextToken();
          bloc1 = Integer.parseInt(line1);
          bloc2 = Integer.parseInt(line2);
          // A start not below the end is only reported; the site is still stored.
          if(bloc1 >= bloc2){System.out.println("TF bs wrong check! "+line1+"  "+line2);}

          if(tfbindlocs.containsKey(header2)){((ArrayList)tfbindlocs.get(header2)).add(new BLoc(bloc1,bloc2,inpromoter(header2,line1,line2)));}
          else{ ArrayList tempbs = new ArrayList();tempbs.add(new BLoc(bloc1,bloc2,inpromoter(header2,line1,line2)));tfbindlocs.put(header2,tempbs);}
          line0 = brf.readLine();
      }
      brf.close();
      System.out.println("TF locs count! "+tfbindlocs.size());
      }catch(FileNotFoundException e){
                System.out.println("File Stream AggloHierarchical: " + e);
            }
            catch(IOException e){
                System.out.println("File IO AggloHierarchical: " + e);
      }
    ArrayList tempbs ;
    // Sorting runs even after a read failure, over whatever was loaded by then.
    for(String tfname:(Set<String>)tfbindlocs.keySet()){
      tempbs = (ArrayList)tfbindlocs.get(tfname);
      Collections.sort(tempbs, new bsPosComparator());
        }
}

/**
 * Reads a chromatin-state table with no header: chromosome, start, end, and a label whose words
 * after the first form the state name. Segments of at most 1000 bases are stored as CState under
 * state name and chromosome in tfbindlocs, each list is sorted with CStatePosComparator, and every
 * state gets two 21-bin distribution arrays and two 21-slot sum arrays. All segments feed a length
 * histogram, and each new state name is printed when first seen.
 */
public void readChrostatefile(String bindfilename){
      try{
      BufferedReader brf = new BufferedReader(new FileReader(bindfilename));
      String line1 = "";
      String line2 = "";
      int bloc1 = 0;
      int bloc2 = 0;
      int bloc3 = 0;
      String header2 = "";
      String linecells = "";

      String line0 = brf.readLine();
      int linecount = 0;

      int minsize = 100000;
      int maxsize = 0;
      int state1count = 0;
      HashSet thestates = new HashSet();
      // histogram of segment lengths
      int[] sizearr = new int[11];

      while (line0 != null) {
          StringTokenizer stn2 = new StringTokenizer(line0,"\t");
          line1 = stn2.nextToken().trim();
          line2 = stn2.nextToken();
          header2 = stn2.nextToken();
          linecells = stn2.nextToken().trim();
          bloc1 = Integer.parseInt(line2);
          bloc2 = Integer.parseInt(header2);
          // Length is end minus start: 100..250 gives 150, which falls in the second histogram
          // bin, while a length of exactly 1000 falls in the sixth because the fifth needs under
          // 1000.
          bloc3 = bloc2 - bloc1;

          // Length bins have upper bounds of 100, 200, 400, 800, 1000, 2000, 3000, 4000, 5000 and
          // 300000, plus a bin for lengths over 300000.
          if(bloc3 < 100){sizearr[0]++;} else if(bloc3 < 200){sizearr[1]++;} else if(bloc3 < 400){sizearr[2]++;} else  if(bloc3 < 800){sizearr[3]++;}
          else  if(bloc3 < 1000){sizearr[4]++;} else if(bloc3 < 2000){sizearr[5]++;} else if(bloc3 < 3000){sizearr[6]++;}
          else if(bloc3 < 4000){sizearr[7]++;} else if(bloc3 < 5000){sizearr[8]++;} else if(bloc3 <= 300000){sizearr[9]++;}
          else {sizearr[10]++;}

          if(bloc1 >= bloc2){System.out.println("TF bs wrong check! "+line2+"  "+header2);}
          // state name is everything after the first token of the fourth column
          StringTokenizer stntn = new StringTokenizer(linecells);
          stntn.nextToken();
          String cellname = "";
          while(stntn.hasMoreTokens()){
              cellname = cellname + " "+stntn.nextToken();
              }
          cellname = cellname.trim();
          // Only "Active Promoter" segments update the minimum and maximum printed at the end;
          // minsize starts at 100000 and keeps that value if no such segment is shorter.
          if(cellname.equals("Active Promoter")){
              if(bloc3<minsize){
                  minsize = bloc3;
                  }
              if(bloc3>maxsize){
                  maxsize = bloc3;
                  }
              }
          if(thestates.contains(cellname) == false){
            thestates.add(cellname);
            System.out.println(cellname);
            }
          // Only segments of at most 1000 bases are stored; longer ones still count in the
          // histogram and state list.
          if(bloc3<=1000){
              state1count++;
              // Values of tfbindlocs are cast to HashMap here, so the map must not already hold
              // BLoc lists from readoneTFBindfile under the same key.
              if(tfbindlocs.containsKey(cellname)){HashMap tempcell = (HashMap)tfbindlocs.get(cellname); if(tempcell.containsKey(line1)){((ArrayList)tempcell.get(line1)).add(new CState(bloc1,bloc2));} else{ ArrayList tempbs = new ArrayList();tempbs.add(new CState(bloc1,bloc2));tempcell.put(line1,tempbs);}}
              else{HashMap tempcell = new HashMap(); ArrayList tempbs = new ArrayList(); tempbs.add(new CState(bloc1,bloc2));tempcell.put(line1,tempbs);tfbindlocs.put(cellname,tempcell);}
              }
          if(bloc3>20000000){System.out.println("too big: "+cellname+" "+bloc1+"  "+bloc2);}
          linecount++;
          line0 = brf.readLine();
      }
      brf.close();
      System.out.println("Chromatin State count min max! "+tfbindlocs.size()+"  "+linecount+"  "+state1count+"  "+minsize+"  "+maxsize);
      System.out.println("Chromatin State count! "+sizearr[0]+" "+sizearr[1]+" "+sizearr[2]+" "+sizearr[3]+" "+sizearr[4]+" "+sizearr[5]+" "+sizearr[6]+" "+sizearr[7]+" "+sizearr[8]+" "+sizearr[9]+" "+sizearr[10]);
      }catch(FileNotFoundException e){
                System.out.println("File Stream AggloHierarchical: " + e);
            }
            catch(IOException e){
                System.out.println("File IO AggloHierarchical: " + e);
      }
    HashMap tempcell;
    ArrayList tempbs;
    int sumlen = 0;
    for(String tfname:(Set<String>)tfbindlocs.keySet()){
    System.out.println(tfname);
      tempcell = (HashMap)tfbindlocs.get(tfname);
      for(String chrolocname:(Set<String>)tempcell.keySet()){
          tempbs = (ArrayList)tempcell.get(chrolocname);
          sumlen = sumlen + tempbs.size();

          Collections.sort(tempbs, new CStatePosComparator());
        }
      // Distribution arrays have 21 slots to match the 0..20 range of findbinabsdist; any earlier
      // entry under the same state name is replaced with zeros.
      ArrayList tmpdis = new ArrayList(); tmpdis.add(new double[21]); tmpdis.add(new double[21]);
      motifmatchedDist.put(tfname,tmpdis) ;
      ArrayList tmpdis2 = new ArrayList(); tmpdis2.add(new double[21]); tmpdis2.add(new double[21]);
      motifmatchedSum.put(tfname,tmpdis2) ;
        }
}


/**
 * Reads binding sites after one header line: chromosome, start, end, two name columns, a skipped
 * column, and a label. The factor name is the fifth column unless it reads "NA" or "na", in which
 * case the fourth is used. Sites are grouped by factor and chromosome, sorted with
 * bsPosComparator, and each factor gets two 20-bin distribution arrays and two {sum, count}
 * arrays.
 */
public void readTFBindfile(String bindfilename){
      try{
      BufferedReader brf = new BufferedReader(new FileReader(bindfilename));
      String line1 = "";
      String line2 = "";
      String line3 = "";
      String line88 = "";
      String line99 = "";
      int bloc1 = 0;
      int bloc2 = 0;
      String header2 = "";

      String line0 = brf.readLine();
      line0 = brf.readLine();

      while (line0 != null) {
          StringTokenizer stn2 = new StringTokenizer(line0,"\t");
          header2 = stn2.nextToken();
          line1 = stn2.nextToken();
          line2 = stn2.nextToken();
          line99 = stn2.nextToken();
          line88 = stn2.nextToken();
          stn2.nextToken();
          line3 = stn2.nextToken();
          bloc1 = Integer.parseInt(line1);
          bloc2 = Integer.parseInt(line2);
          if(bloc1 >= bloc2){System.out.println("TF bs wrong check! "+line1+"  "+line2);}

          // Example: with fifth column "NA" and fourth column "F1", the site is filed under "F1".
          if(line88.equals("NA") || line88.equals("na")){line88 = line99;}
          if(tfbindlocs.containsKey(line88)){HashMap tempcell = (HashMap)tfbindlocs.get(line88); if(tempcell.containsKey(header2)){((ArrayList)tempcell.get(header2)).add(new BLoc(bloc1,bloc2,line3));} else{ ArrayList tempbs = new ArrayList();tempbs.add(new BLoc(bloc1,bloc2,line3));tempcell.put(header2,tempbs);}}
          else{HashMap tempcell = new HashMap(); ArrayList tempbs = new ArrayList(); tempbs.add(new BLoc(bloc1,bloc2,line3));tempcell.put(header2,tempbs);tfbindlocs.put(line88,tempcell);}
          line0 = brf.readLine();
      }
      brf.close();
      System.out.println("TF locs count! "+tfbindlocs.size());
      }catch(FileNotFoundException e){
                System.out.println("File Stream AggloHierarchical: " + e);
            }
            catch(IOException e){
                System.out.println("File IO AggloHierarchical: " + e);
      }
    ArrayList tempbs ;
    HashMap tempcell;
    for(String tfname:(Set<String>)tfbindlocs.keySet()){
      tempcell = (HashMap)tfbindlocs.get(tfname);
      for(String chrolocname:(Set<String>)tempcell.keySet()){
          tempbs = (ArrayList)tempcell.get(chrolocname);
          Collections.sort(tempbs, new bsPosComparator());
          }
        // Existing entries for the same factor in the distribution and sum maps are replaced with
        // fresh zeroed arrays.
        ArrayList tmpdis = new ArrayList(); tmpdis.add(new double[20]); tmpdis.add(new double[20]);
        motifmatchedDist.put(tfname,tmpdis) ;
        ArrayList tmpdis2 = new ArrayList(); tmpdis2.add(new double[2]); tmpdis2.add(new double[2]);
        motifmatchedSum.put(tfname,tmpdis2) ;
       }
}

// promoters hold triples of (name, start, end) per chromosome
public String inpromoter(String lname,String blocline1,String blocline2){
    // Scans the chromosome's triples in list order and returns the symbol of the first promoter
    // containing either end of the site, inclusive. A site enclosing a promoter without either end
    // inside it is not matched: promoter 100..200 with site 50..300 gives "none", while site
    // 150..400 gives the symbol. An absent chromosome leaves havrps null and the size call throws.
    ArrayList havrps = (ArrayList)promoters.get(lname);
    int lencont = havrps.size()/3;
    int bstart = Integer.parseInt(blocline1);
    int bend = Integer.parseInt(blocline2);
    int istart  = 0;
    int iend  = 0;
    // The bounds of each triple are parsed again on every call, so the cost per site grows with
    // the number of promoters on its chromosome.
    for(int knrep = 0;knrep<lencont;knrep++){
      istart = Integer.parseInt((String)havrps.get(knrep * 3 + 1));
      iend = Integer.parseInt((String)havrps.get(knrep * 3 + 2));
      if((istart <= bstart && bstart <= iend) ||
         (istart <= bend && bend <= iend)
        ){
        return ((String)havrps.get(knrep * 3));
        }
      }
    return "none";
}



		
	/**
	 * Reads cluster lines: id, a skipped column, then transcript names. Names absent from mrnas
	 * are dropped; the rest form the cluster's set in clusters and are added to allclstrs.
	 * Transcripts of the cluster named clustername go to diffExpressedh1 and their labels to
	 * expressedgenes; all others go to alltrs. Every label goes into allgenes, so readrefGene must
	 * fill mrnas first.
	 */
	public void readcls(String filein, String clustername) {
		
		int count= 0;
		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			
			String str = "";
			String id ="";

			str = in.readLine();
			while (str != null) {
				StringTokenizer st1= new StringTokenizer(str, "\t");
				id =st1.nextToken().trim();
				st1.nextToken().trim();
				
				HashSet hset= new HashSet();
				while (st1.hasMoreTokens()) {
				
					String content =st1.nextToken().trim();
					if (mrnas.containsKey(content)) {
					
						hset.add(content);
						allclstrs.add(content);
						ArrayList mylist1=(ArrayList) mrnas.get(content);
						// The label is the symbol held at index 1 of the transcript's first record
						// in mrnas.
						String label=(String)((ArrayList) mylist1.get(0)).get(1);
						mRNA3 mymrna= new mRNA3(content,0.0,"h1");
						
						if (clustername.equals(id)){
							diffExpressedh1.add(mymrna);
							expressedgenes.add(label);
							allgenes.add(label);
						}
						else{
							alltrs.add(mymrna);
							allgenes.add(label);
						}
					}
					// count includes names that were not found in mrnas, so it can exceed the
					// number of transcripts kept.
					count++;
				}
				// A repeated cluster id replaces the earlier set in clusters, although transcripts
				// added to the lists from the earlier line stay there.
				clusters.put(id, hset);
				str = in.readLine();
			}
			
			in.close();
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}
		
		System.out.println("number of cls :   " +clusters.size()+ "  "+count);
		System.out.println("number of trs in a cls :   " +diffExpressedh1.size()+ "  "+alltrs.size());
		System.out.println("number of genes :   " +expressedgenes.size()+ "  "+allgenes.size());		
				
		
	}	
	
	/**
	 * Rebuilds the split for cluster id from clusters alone: its transcripts go to
	 * diffExpressedh1, all others to alltrs, each as a fresh mRNA3 with value 0.0. expressedgenes
	 * is cleared but allgenes is not, so allgenes keeps every label seen so far. An id with no
	 * cluster leaves diffExpressedh1 empty and puts every transcript in alltrs.
	 */
	public void putonecls(String id){
		
		
		diffExpressedh1.clear();
		expressedgenes.clear();
		alltrs.clear();
		
		Iterator iter= clusters.keySet().iterator();
		
		while (iter.hasNext()){
			
			String cl= (String)iter.next();

			if (id.equals(cl)){

				HashSet hset2= (HashSet)clusters.get(cl);
				Iterator iter2= hset2.iterator();
				while (iter2.hasNext()){

					String content =(String)iter2.next();
					// Names in clusters were checked against mrnas when read, so this lookup finds
					// them as long as mrnas has not been reloaded since.
					ArrayList mylist1=(ArrayList) mrnas.get(content);
					String label=(String)((ArrayList) mylist1.get(0)).get(1);
					mRNA3 mymrna= new mRNA3(content,0.0,"h1");
					diffExpressedh1.add(mymrna);
					
					expressedgenes.add(label);
					allgenes.add(label);

				}

				
			}
			else{

				HashSet hset2= (HashSet)clusters.get(cl);
				Iterator iter2= hset2.iterator();
				while (iter2.hasNext()){

					String content =(String)iter2.next();
					ArrayList mylist1=(ArrayList) mrnas.get(content);
					String label=(String)((ArrayList) mylist1.get(0)).get(1);
					mRNA3 mymrna= new mRNA3(content,0.0,"h1");
					alltrs.add(mymrna);
					allgenes.add(label);

				}

			}
		
		}

		System.out.println();
		System.out.println("number of trs in a cls : "+id+"  " +diffExpressedh1.size()+ "  "+alltrs.size());
		System.out.println("number of genes :   " +expressedgenes.size()+ "  "+allgenes.size());		
				
		
	}	
	
	
	/**
	 * Reads only the first two cluster lines, building clusters and allclstrs as readcls does, and
	 * gives each cluster an inx-slot pair of distribution arrays and a pair of {sum, count}
	 * arrays. No mRNA3 entries are created.
	 */
	public void readallcls(String filein, int inx) {
		
		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			
			String str = "";
			String id ="";
			int index = 0;
			
			str = in.readLine();
			// only the first two clusters of the file are read
			while (str != null&&index<2) {
				StringTokenizer st1= new StringTokenizer(str, "\t");
				id =st1.nextToken().trim();
				st1.nextToken().trim();
				
				HashSet hset= new HashSet();
				while (st1.hasMoreTokens()) {
				
					String content =st1.nextToken().trim();
					if (mrnas.containsKey(content)) {
					
						hset.add(content);
						allclstrs.add(content);
					}
				}
				clusters.put(id, hset);
				
				ArrayList mylist= new ArrayList();
				double[] temp1= new double[inx];
				double[] temp2= new double[inx];				
				mylist.add(temp1);
				mylist.add(temp2);
				
				motifmatchedDist.put(id, mylist);

				ArrayList mylist2= new ArrayList();
				double[] temp3= new double[2];
				double[] temp4= new double[2];				
				mylist2.add(temp3);
				mylist2.add(temp4);
				
				motifmatchedSum.put(id, mylist2);
				
				index++;
				str = in.readLine();
				
			}
			
			in.close();
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}
		
			System.out.println("number of cls :   " +clusters.size()+ "  "+allclstrs.size());
		
				
		
	}	
	
	/**
	 * Loads four expression values per transcript, keeping only names in allclstrs. The first line
	 * is printed as a header; the second is printed and then processed as the first data row.
	 * Columns are name, a skipped column and four numbers stored in slots 0 to 3 of a double[inx],
	 * so inx must be at least 4; later slots stay 0 and still enter the min and max. A repeated
	 * name is counted in cout and its later rows are ignored.
	 */
	public void readmRNAs(String filein, int inx, double in_ppl ) {

		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			String str = "";
			
			int cout=0;
			double cut=in_ppl;
			expmax= new double[inx];
			expmin= new double[inx];
			
			for (int i=0; i<inx; i++){
				expmin[i]=1;
			}
			
			// An empty file makes trim on null throw NullPointerException here, which neither
			// catch block handles.
			str = in.readLine().trim();
			System.out.println(str);
			str = in.readLine().trim();
			System.out.println(str);
			
			cout= 0;
			while (str != null) {
				StringTokenizer st1= new StringTokenizer(str, "\t");
				
				int i=0;
				String content =st1.nextToken().trim();
				if (allclstrs.contains(content)) {
					st1.nextToken().trim();
				
					double h1elutr1= Double.parseDouble(st1.nextToken());
					double h1elutr2= Double.parseDouble(st1.nextToken());
					double h1cnstr1= Double.parseDouble(st1.nextToken());
					double h1cnstr2= Double.parseDouble(st1.nextToken());
					
					// duplicated transcripts are counted and skipped
					if (transcripts.containsKey(content)) {
						cout++;
					}
					else{
						
						double[] d1= new double[inx];
						
						d1[0]= h1elutr1;
						d1[1]= h1elutr2;
						d1[2]= h1cnstr1;
						d1[3]= h1cnstr2;

						
						transcripts.put(content, d1);
						
						for (i=0; i<inx; i++){
							
							if (expmin[i]>d1[i]){
								expmin[i]=d1[i];
							}
							if (expmax[i]<d1[i]){
								expmax[i]=d1[i];
							}
						}
					}
				}
				
				str = in.readLine();
			}
			
			in.close();
			System.out.println("After Reading is done! " +transcripts.size()+ "  cut: "+cut+" prune: "+cout);
			
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}
		
		
	}
	
	
	/**
	 * Collects exon boundaries for the junction filter. Leading lines starting "#!" are skipped.
	 * Each row gives chromosome, a type column, a feature column, start and end; the chromosome
	 * gets a "chr" prefix. Only rows typed protein_coding with feature exon, on chromosomes
	 * containing neither "GL" nor "_", are kept, with both ends appended to junctions. inx counts
	 * kept exons.
	 */
	public void readtranscriptome(String filein) {
		
		
		int inx= 0;
		
		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			
			String str = "";
			String substr= "";
			
			str = in.readLine();
				
			// substring(0,2) throws StringIndexOutOfBoundsException on a first line shorter than
			// two characters, and a file of only "#!" lines reaches a null line, on which
			// substring throws NullPointerException.
			substr = str.substring(0,2);
			
			// skip the "#!" header lines
			while (substr.equals("#!")){
				
				str = in.readLine();
				substr = str.substring(0,2);
				
			}
			System.out.println("First line: "+str);
			while (str != null) {
				
				StringTokenizer st1= new StringTokenizer(str, "\t");
				 String chrB= st1.nextToken();
				// Example: chromosome "1" becomes the key "chr1", matching the "chr" plus
				// chromosome strings readfilterwritepart passes to findjunction.
				String chr= "chr"+chrB;
				
				String biotype= st1.nextToken().trim().toLowerCase();
				
				String features= st1.nextToken().trim().toLowerCase();
				
				String startb= st1.nextToken();
				
				String endb= st1.nextToken();
		
				if (chr.indexOf("GL")<0&&chr.indexOf("_")<0){
					
					if (biotype.equals("protein_coding")){
						
						if (features.equals("exon")){
							
							int startb2= Integer.parseInt(startb);
							int endb2= Integer.parseInt(endb);
							
							if (junctions.containsKey(chr)){
	
								ArrayList bounds= (ArrayList)junctions.get(chr);
								
								bounds.add(new Myint(startb2));
								bounds.add(new Myint(endb2));

							}
								
							else {
								
								ArrayList bounds= new ArrayList();
								
								bounds.add(new Myint(startb2));
								bounds.add(new Myint(endb2));
								
								junctions.put(chr, bounds);
								
								
							}
							inx++;
						}
					}
					
				}

				
				str = in.readLine();
				
			} 
             
			in.close();
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}

		System.out.println("number of junctions :   " +junctions.size()+ " " +inx);
		
	}	
	
	/**
	 * Skips a header, then reads a skipped column, chromosome, start and end per row. Chromosomes
	 * containing "_" are dropped. The key is lower-cased, while findrepeat is called with "chr"
	 * plus the chromosome from the site table, so a match needs those names in lower case.
	 */
	public void readsimplerepeats(String filein) {
		
		
		int inx= 0;
		
		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			
			String str = "";
			
			str = in.readLine();
				
			str = in.readLine();
			
			while (str != null) {
				
				StringTokenizer st1= new StringTokenizer(str, "\t");
		st1.nextToken();
				
				String chr= st1.nextToken().trim().toLowerCase();
				
				String startb= st1.nextToken();
				String endb= st1.nextToken();
				
		
				if (chr.indexOf("_")<0){

					int startb2= Integer.parseInt(startb);
					int endb2= Integer.parseInt(endb);
						
					if (simplerepeats.containsKey(chr)){
	
						ArrayList bounds= (ArrayList)simplerepeats.get(chr);
								
						bounds.add(new Myint(startb2));
						bounds.add(new Myint(endb2));

					}
								
					else {
								
						ArrayList bounds= new ArrayList();
								
						bounds.add(new Myint(startb2));
						bounds.add(new Myint(endb2));
								
						simplerepeats.put(chr, bounds);
								
								
					}
					inx++;

				}

				
				str = in.readLine();
				
			} 
             
			in.close();
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}

		System.out.println("number of simple repeats :   " +simplerepeats.size()+ " " +inx);
		
	}	

	
	/**
	 * Keeps Alu repeats from a repeat table: after a header, five columns are skipped, the sixth
	 * is the chromosome, then start and end, four more columns, and the next column is the family,
	 * compared case-insensitively with "alu". Rows whose chromosome contains "_" are counted in
	 * skip. Keys are lower-cased as in readsimplerepeats, and each kept repeat adds its start and
	 * end to alus.
	 */
	public void readsimplerepeatsrmsk(String filein) {
		
		
		int inx= 0;
		int skip= 0;
		
		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			
			String str = "";
			
			str = in.readLine();
				
			str = in.readLine();
			
			while (str != null) {
				
				StringTokenizer st1= new StringTokenizer(str, "\t");
		st1.nextToken();
		st1.nextToken();
		st1.nextToken();
		st1.nextToken();
		st1.nextToken();
				
				String chr= st1.nextToken().trim().toLowerCase();
				
				if (chr.indexOf("_")<0){

						String startb= st1.nextToken();
						String endb= st1.nextToken();
						int startb2= Integer.parseInt(startb);
						int endb2= Integer.parseInt(endb);
						st1.nextToken();
						st1.nextToken();
						st1.nextToken();
						st1.nextToken().trim().toLowerCase();
						
						// only repeats of the Alu family are kept
						if (st1.nextToken().trim().toLowerCase().equals("alu")){
								
							if (alus.containsKey(chr)){
			
								ArrayList bounds= (ArrayList)alus.get(chr);
										
								bounds.add(new Myint(startb2));
								bounds.add(new Myint(endb2));
		
							}
										
							else {
										
								ArrayList bounds= new ArrayList();
										
								bounds.add(new Myint(startb2));
								bounds.add(new Myint(endb2));
										
								alus.put(chr, bounds);
										
										
							}

							inx++;
							
						}

				}
				else{
					
					skip++;
				}
				
				
				str = in.readLine();
				
			} 
             
			in.close();
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}

		System.out.println("number of alus :   " +alus.size()+ " " +inx+ " "+skip);
		
	}	

	
	
	/**
	 * Writes sites whose reference base is A and whose depth exceeds depth1. The header must have
	 * six columns to get the output header; otherwise it is only reported. Rows with one base
	 * field are written as all-reference sites with altbase "-", alt count 0 and error rate 0.
	 * Rows with two fields are written only when the first base is A and the second is G, with the
	 * second field's strand bias and its count over depth.
	 */
	public void readwritepart(String filein, String fileout, String depth1) {
	
		try {
			BufferedReader in = new BufferedReader(new FileReader(filein));
			BufferedWriter out= new BufferedWriter(new FileWriter(fileout));
			String str = "";
			String strn = "";
			
			// depth1 must parse as an int; otherwise NumberFormatException escapes both catch
			// blocks.
			int depth= Integer.parseInt(depth1);
			
			int countto=0;
			str = in.readLine().trim();
			
			StringTokenizer st1= new StringTokenizer(str, "\t");
			if (st1.countTokens()==6){
			strn="chrom\tposition\tq20_depth\tRefbase\tAltbase\tRefcnt\tAltcnt\tAlt_SB(pos/(pos+neg))\tAlt_ER(alt/q20depth)";
			strn= strn+'\n';
			out.write(strn);
System.out.println(str);
			}
			else {
				System.out.println("Wrong Head Line: "+st1.countTokens()+"  "+str);
			
			}
		
			
			// This line is the first data line, and the loop processes it.
			str = in.readLine();
			System.out.println(str);
			
			int errorerform= 0;
			int cout= 0;
			int error= 0;
			while (str != null) {
								
				st1= new StringTokenizer(str, "\t");	
				// Rows with fewer than six columns are counted in error and printed, never
				// written.
				if (st1.countTokens()>=6){
					
					String chrome =st1.nextToken();

					String coutrefref=chrome;					

					int position =Integer.parseInt(st1.nextToken());
					coutrefref=coutrefref+"\t"+position;
					
					String coutrefp=st1.nextToken().trim();
					
					// only positions with reference base A are reported
					if (coutrefp.equals("A")){
						st1.nextToken();
						
						String depthpick=st1.nextToken();							
						int depth1e= Integer.parseInt(depthpick);

						// The test is strict: with depth1 "3", a depth of 3 is dropped and 4 is
						// kept.
						if (depth1e>depth){
							
							coutrefref=coutrefref+"\t"+depth1e;	
								
							// base fields: base:count:n:x:y:forward:reverse
							if (st1.countTokens()==1){						
								
								String str2= st1.nextToken();
								StringTokenizer st1k= new StringTokenizer(str2,":");
								
								String reference=st1k.nextToken();
								
								if (coutrefp.equals(reference)){
								
									String refcount= st1k.nextToken();

									// Despite its name, altcount holds the count of the reference
									// base and is written in the Refcnt column.
									int altcount= Integer.parseInt(refcount);
									
									Integer.parseInt(st1k.nextToken());
									String altbase= "-";																		
									st1k.nextToken();
									st1k.nextToken();
									
									String refc5= st1k.nextToken();
									int sb1= Integer.parseInt(refc5);
									String refc6= st1k.nextToken();
									int sb2= Integer.parseInt(refc6);
								
									
									// Strand bias is the sixth value over the sixth plus seventh:
									// 4 and 2 give 0.667. Both zero give 0.0/0.0, which is NaN and
									// is written as "NaN".
									double ab_SB= sb1*1.0/(sb1*1.0+sb2*1.0);
									double ab_ER= 0.0;
									
									coutrefref= coutrefref+"\t"+coutrefp+"\t"+altbase+"\t"+altcount+"\t"+"0"+"\t"+ab_SB+"\t"+ab_ER;
									strn=coutrefref+'\n';
									out.write(strn);
									cout++;
								} else{
									// A lone base field that is not A counts as a format error.
									errorerform++;
								}							
							
							}
							else if (st1.countTokens()==2){
								
								String reference=st1.nextToken();
								StringTokenizer st1k= new StringTokenizer(reference,":");
	
								String refc1= st1k.nextToken();
								int refcount= Integer.parseInt(st1k.nextToken());
								
								String altreq= st1.nextToken();
								StringTokenizer st1e= new StringTokenizer(altreq,":");
								
								String altbase= st1e.nextToken();
								int altcount= Integer.parseInt(st1e.nextToken());
								Integer.parseInt(st1e.nextToken());
								st1e.nextToken();
								st1e.nextToken();
								
								String refc6= st1e.nextToken();
								int sb1= Integer.parseInt(refc6);
								refc6= st1e.nextToken();
								int sb2= Integer.parseInt(refc6);
								
								double ab_SB= sb1*1.0/(sb1*1.0+sb2*1.0);
								// Error rate is the second field's count over depth: 6 reads at
								// depth 20 give 0.3.
								double ab_ER= 1.0*altcount/(depth1e*1.0);
								
								if (coutrefp.equals(refc1)){
									
									if (altbase.equals("G")){
										coutrefref= coutrefref+"\t"+coutrefp+"\t"+altbase+"\t"+refcount+"\t"+altcount+"\t"+ab_SB+"\t"+ab_ER;
										strn=coutrefref+'\n';
										out.write(strn);
										cout++;
									}
								}
								else if (coutrefp.equals(altbase)){
									// When the second field is A, the reference base appears
									// second, which is counted as a format error and not written.
									errorerform++;
								}
							}
						}
					}
				}
				else{
					
					error++;
					System.out.println("Wrong Line: "+st1.countTokens()+" "+str);
					
				}
				
				str = in.readLine();
				countto++;
			}
		
			in.close();
			out.close();
			System.out.println("After Reading is done! "+error+"  "+countto+"  "+cout+" "+errorerform);
                      
		} catch (FileNotFoundException fnfe) {
			System.out.println("File Stream Test: " + fnfe);
		} catch (IOException ioe) {
			System.out.println("File IO Test: " + ioe);
		}	

						
	}
	

	/**
	 * Filters A-reference sites for G reads. A site passes with depth over 3, at least 3 G reads
	 * and a G rate of at least 0.1; it goes to the first output and also to the second when
	 * "chromosome:position" is in dbsnps, otherwise to the third. Sites inside an Alu are labelled
	 * "Alu"; others are dropped when inside a simple repeat or within 2 bases of an exon boundary,
	 * and the rest are labelled "nonAlu". readsimplerepeatsrmsk, readsimplerepeats,
	 * readtranscriptome and ReadDbsnp must run first.
	 */
	public void readfilterwritepart(String readpath, String writetopath,
			String writetopath1, String writetopath2) {

		try {
			BufferedReader reader = new BufferedReader(new FileReader(readpath));
			BufferedWriter writer = new BufferedWriter(new FileWriter(
					writetopath));
			BufferedWriter writer1 = new BufferedWriter(new FileWriter(
					writetopath1));
			BufferedWriter writer2 = new BufferedWriter(new FileWriter(
					writetopath2));

			String loadedRead = "";
			int minDepth = 3;
			int discardedByAluFilter = 0;
			int discardedByOtherFilters = 0;
			int nCurrentLine = 0;
			int nWrittenResultLine = 0;
			// The input header is read and discarded; header1 replaces it in all three outputs. An
			// empty file makes trim throw NullPointerException.
			loadedRead = reader.readLine().trim();
			StringTokenizer kp = new StringTokenizer(loadedRead, "\t");

			header1 = "CHROM\tPOS\tREF\tq25_depth\talt_base\talt_reads\tstrand\tmismatch_rate\tstrand_bias\tALu\tinfo";
			writer.write(header1 + "\n");
			writer1.write(header1 + "\n");
			writer2.write(header1 + "\n");

			loadedRead = reader.readLine();
			System.out.println(loadedRead);

			while (loadedRead != null) {
				kp = new StringTokenizer(loadedRead, "\t");
				if (kp.countTokens() >= 6) {
					String loadedChr = kp.nextToken();
					// Repeat, Alu and junction lookups use the "chr"-prefixed name, while the
					// dbSNP key below uses the chromosome exactly as it appears in the input.
					String loadedChr1 = "chr" + loadedChr;
					String loadedChrNoReplace = loadedChr;
					int loadedPos = Integer.parseInt(kp.nextToken());
					String POS = loadedChrNoReplace + "\t" + loadedPos;
					String REF = kp.nextToken().trim();

					if (REF.equals("A")) {
						// the column after REF is skipped
						kp.nextToken();
						String q25_depth = kp.nextToken();
						int intq25_depth = Integer.parseInt(q25_depth);

						if (intq25_depth > minDepth) {
							String tempstr = POS + "\t" + REF + "\t"
									+ intq25_depth;
							// With one base field the site is kept only if that field is G, so
							// every counted read at this A site shows G.
							if (kp.countTokens() == 1) {
								String info = kp.nextToken();
								StringTokenizer kp1 = new StringTokenizer(info,
										":");
								String insalt = kp1.nextToken();
								if (insalt.equals("G")) {
									boolean aluornot = findalu(loadedChr1,
											loadedPos);
									int altreads = 0;
									double mismatchrate = 0;
									double strandbias = 1;
									if (aluornot) {

										// In a base field the second value is the read count, the
										// third is written in the strand column, the fourth and
										// fifth are skipped, and the sixth and seventh form the
										// strand bias.
										altreads = Integer.parseInt(kp1
												.nextToken());
										int altforwardreads = Integer
												.parseInt(kp1.nextToken());
										kp1.nextToken();
										kp1.nextToken();
										int reffwd = Integer.parseInt(kp1
												.nextToken());
										int refrev = Integer.parseInt(kp1
												.nextToken());
										// Example: depth 20 with "G:5:3:x:y:3:2" gives rate 5/20 =
										// 0.25 and strand bias 3/(3+2) = 0.6; with at least 3
										// reads and a rate of 0.1 or more the site is written. Two
										// G reads fail at any depth.
										strandbias = reffwd * 1.0
												/ (reffwd * 1.0 + refrev * 1.0);
										mismatchrate = altreads * 1.0
												/ (intq25_depth * 1.0);

										if (altreads >= 3 && mismatchrate >= 0.1) {
											writer.write(tempstr + "\t" + insalt
													+ "\t" + altreads + "\t"
													+ altforwardreads + "\t"
													+ mismatchrate + "\t"
													+ strandbias + "\t" + "Alu"
													+ "\t" + info + "\n");
											nWrittenResultLine++;

											// Example: with first column "1" and position 12345
											// the lookup key is "1:12345", so dbsnps must use the
											// same chromosome naming as the input.
											if (dbsnps.contains(loadedChrNoReplace
													+ ":" + loadedPos)) {
												writer1.write(tempstr + "\t"
														+ insalt + "\t"
														+ altreads + "\t"
														+ altforwardreads
														+ "\t" + mismatchrate
														+ "\t" + strandbias
														+ "\t" + "Alu" + "\t"
														+ info + "\n");
											} else {
												writer2.write(tempstr + "\t"
														+ insalt + "\t"
														+ altreads + "\t"
														+ altforwardreads
														+ "\t" + mismatchrate
														+ "\t" + strandbias
														+ "\t" + "Alu" + "\t"
														+ info + "\n");
											}
										}
									} else {
										boolean flag = false;
										// Non-Alu sites pass two exclusions in turn; a
										// simple-repeat hit or a junction hit drops the site
										// without writing or counting it.
										flag = findrepeat(loadedChr1, loadedPos);
										if (flag) {
											;
										} else {
											flag = findjunction(loadedChr1,
													loadedPos);
											if (flag) {
												;
											} else {
												altreads = Integer.parseInt(kp1
														.nextToken());
												int altforwardreads = Integer
														.parseInt(kp1
																.nextToken());
												kp1.nextToken();
												kp1.nextToken();
												int reffwd = Integer
														.parseInt(kp1
																.nextToken());
												int refrev = Integer
														.parseInt(kp1
																.nextToken());
												strandbias = reffwd
														* 1.0
														/ (reffwd * 1.0 + refrev
																* 1.0);
												mismatchrate = altreads * 1.0
														/ (intq25_depth * 1.0);

												if (altreads >= 3
														&& mismatchrate >= 0.1) {
													writer.write(tempstr + "\t"
															+ insalt + "\t"
															+ altreads + "\t"
															+ altforwardreads
															+ "\t"
															+ mismatchrate
															+ "\t"
															+ strandbias
															+ "\t" + "nonAlu"
															+ "\t" + info
															+ "\n");
													nWrittenResultLine++;

													if (dbsnps
															.contains(loadedChrNoReplace
																	+ ":"
																	+ loadedPos)) {
														writer1.write(tempstr
																+ "\t" + insalt
																+ "\t"
																+ altreads
																+ "\t"
																+ altforwardreads
																+ "\t"
																+ mismatchrate
																+ "\t"
																+ strandbias
																+ "\t" + "nonAlu"
																+ "\t" + info
																+ "\n");
													} else {
														writer2.write(tempstr
																+ "\t" + insalt
																+ "\t"
																+ altreads
																+ "\t"
																+ altforwardreads
																+ "\t"
																+ mismatchrate
																+ "\t"
																+ strandbias
																+ "\t" + "nonAlu"
																+ "\t" + info
																+ "\n");
													}
												}
											}
										}
									}
								}
							} else if (kp.countTokens() == 2) {
								String info1 = kp.nextToken();
								String info2 = kp.nextToken();
								StringTokenizer kp1 = new StringTokenizer(info1,
										":");
								StringTokenizer kp2 = new StringTokenizer(info2,
										":");
								String insalt1 = kp1.nextToken();
								String insalt2 = kp2.nextToken();
								// With two fields the site is considered only when one is A and
								// the other G, in either order; the G field supplies the count,
								// strand value and bias. Example: "A:15:…" and "G:4:…" at depth 19
								// give a rate of 4/19, about 0.21.
								if (insalt1.equals("A") && insalt2.equals("G")
										|| insalt2.equals("A")
										&& insalt1.equals("G")) {
									boolean aluornot = findalu(loadedChr1,
											loadedPos);
									double mismatchrate = 0;
									if (aluornot) {

										int altreads1 = Integer.parseInt(kp1
												.nextToken());
										int altforwardreads1 = Integer
												.parseInt(kp1.nextToken());
										kp1.nextToken();
										kp1.nextToken();
										int reffwd1 = Integer.parseInt(kp1
												.nextToken());
										int refrev1 = Integer.parseInt(kp1
												.nextToken());
										double strandbias1 = reffwd1
												* 1.0
												/ (reffwd1 * 1.0 + refrev1
														* 1.0);

										int altreads2 = Integer.parseInt(kp2
												.nextToken());
										int altforwardreads2 = Integer
												.parseInt(kp2.nextToken());
										kp2.nextToken();
										kp2.nextToken();
										int reffwd2 = Integer.parseInt(kp2
												.nextToken());
										int refrev2 = Integer.parseInt(kp2
												.nextToken());
										double strandbias2 = reffwd2
												* 1.0
												/ (reffwd2 * 1.0 + refrev2
														* 1.0);
										// When the first field is A, the second is the G, so the
										// second field's values are used; otherwise the first
										// field is the G.
										if (insalt1.equals("A")) {
											mismatchrate = 1.0 * altreads2
													/ (1.0 * intq25_depth);
											if (altreads2 >= 3 && mismatchrate >= 0.1) {
											writer.write(tempstr + "\t"
													+ insalt2 + "\t"
													+ altreads2 + "\t"
													+ altforwardreads2 + "\t"
													+ mismatchrate + "\t"
													+ strandbias2 + "\t"
													+ "Alu" + "\t" + info1
													+ "\t" + info2 + "\n");
											nWrittenResultLine++;

											if (dbsnps
													.contains(loadedChrNoReplace
															+ ":" + loadedPos)) {
												writer1.write(tempstr + "\t"
														+ insalt2 + "\t"
														+ altreads2 + "\t"
														+ altforwardreads2
														+ "\t" + mismatchrate
														+ "\t" + strandbias2
														+ "\t" + "Alu" + "\t"
														+ info1
														+ "\t" + info2
														+ "\n");
											} else {
												writer2.write(tempstr + "\t"
														+ insalt2 + "\t"
														+ altreads2 + "\t"
														+ altforwardreads2
														+ "\t" + mismatchrate
														+ "\t" + strandbias2
														+ "\t" + "Alu" + "\t"
														+ info1
														+ "\t" + info2
														+ "\n");
											}
											}

										} else {
											mismatchrate = 1.0 * altreads1
													/ (1.0 * intq25_depth);
											if (altreads1 >= 3 && mismatchrate >= 0.1) {
											writer.write(tempstr + "\t"
													+ insalt1 + "\t"
													+ altreads1 + "\t"
													+ altforwardreads1 + "\t"
													+ mismatchrate + "\t"
													+ strandbias1 + "\t"
													+ "Alu" + "\t" + info1
													+ "\t" + info2 + "\n");
											nWrittenResultLine++;

											if (dbsnps
													.contains(loadedChrNoReplace
															+ ":" + loadedPos)) {
												writer1.write(tempstr + "\t"
														+ insalt1 + "\t"
														+ altreads1 + "\t"
														+ altforwardreads1
														+ "\t" + mismatchrate
														+ "\t" + strandbias1
														+ "\t" + "Alu" + "\t"
														+ info1
														+ "\t" + info2
														+ "\n");
											} else {
												writer2.write(tempstr + "\t"
														+ insalt1 + "\t"
														+ altreads1 + "\t"
														+ altforwardreads1
														+ "\t" + mismatchrate
														+ "\t" + strandbias1
														+ "\t" + "Alu" + "\t"
														+ info1
														+ "\t" + info2
														+ "\n");
											}
											}
										}
									} else {
										boolean flag = false;
										flag = findrepeat(loadedChr1, loadedPos);
										if (flag) {
											;
										} else {
											flag = findjunction(loadedChr1,
													loadedPos);
											if (flag) {
												;
											} else {
												int altreads1 = Integer
														.parseInt(kp1
																.nextToken());
												int altforwardreads1 = Integer
														.parseInt(kp1
																.nextToken());

												kp1.nextToken();
												kp1.nextToken();
												int reffwd1 = Integer
														.parseInt(kp1
																.nextToken());
												int refrev1 = Integer
														.parseInt(kp1
																.nextToken());
												double strandbias1 = reffwd1
														* 1.0
														/ (reffwd1 * 1.0 + refrev1
																* 1.0);

												int altreads2 = Integer
														.parseInt(kp2
																.nextToken());
												int altforwardreads2 = Integer
														.parseInt(kp2
																.nextToken());
												kp2.nextToken();
												kp2.nextToken();
												int reffwd2 = Integer
														.parseInt(kp2
																.nextToken());
												int refrev2 = Integer
														.parseInt(kp2
																.nextToken());
												double strandbias2 = reffwd2
														* 1.0
														/ (reffwd2 * 1.0 + refrev2
																* 1.0);
												if (insalt1.equals("A")) {
													mismatchrate = 1.0
															* altreads2
															/ (1.0 * intq25_depth);

													if (altreads2 >= 3
															&& mismatchrate >= 0.1) {
														writer.write(tempstr
																+ "\t" + insalt2
																+ "\t"
																+ altreads2
																+ "\t"
																+ altforwardreads2
																+ "\t"
																+ mismatchrate
																+ "\t"
																+ strandbias2
																+ "\t"
																+ "nonAlu"
																+ "\t" + info1
																+ "\t" + info2
																+ "\n");
														nWrittenResultLine++;

														if (dbsnps
																.contains(loadedChrNoReplace
																		+ ":"
																		+ loadedPos)) {
															writer1.write(tempstr
																	+ "\t"
																	+ insalt2
																	+ "\t"
																	+ altreads2
																	+ "\t"
																	+ altforwardreads2
																	+ "\t"
																	+ mismatchrate
																	+ "\t"
																	+ strandbias2
																	+ "\t"
																	+ "nonAlu"
																	+ "\t"
																	+ info1
																	+ "\t"
																	+ info2
																	+ "\n");
														} else {
															writer2.write(tempstr
																	+ "\t"
																	+ insalt2
																	+ "\t"
																	+ altreads2
																	+ "\t"
																	+ altforwardreads2
																	+ "\t"
																	+ mismatchrate
																	+ "\t"
																	+ strandbias2
																	+ "\t"
																	+ "nonAlu"
																	+ "\t"
																	+ info1
																	+ "\t"
																	+ info2
																	+ "\n");
														}
													}
												} else {
													mismatchrate = 1.0
															* altreads1
															/ (1.0 * intq25_depth);
													if (altreads1 >= 3
															&& mismatchrate >= 0.1) {
														writer.write(tempstr
																+ "\t" + insalt1
																+ "\t"
																+ altreads1
																+ "\t"
																+ altforwardreads1
																+ "\t"
																+ mismatchrate
																+ "\t"
																+ strandbias1
																+ "\t" + "nonAlu"
																+ "\t" + info1
																+ "\t" + info2
																+ "\n");
														nWrittenResultLine++;

														if (dbsnps
																.contains(loadedChrNoReplace
																		+ ":"
																		+ loadedPos)) {
															writer1.write(tempstr
																	+ "\t"
																	+ insalt1
																	+ "\t"
																	+ altreads1
																	+ "\t"
																	+ altforwardreads1
																	+ "\t"
																	+ mismatchrate
																	+ "\t"
																	+ strandbias1
																	+ "\t"
																	+ "nonAlu"
																	+ "\t"
																	+ info1
																	+ "\t"
																	+ info2
																	+ "\n");
														} else {
															writer2.write(tempstr
																	+ "\t"
																	+ insalt1
																	+ "\t"
																	+ altreads1
																	+ "\t"
																	+ altforwardreads1
																	+ "\t"
																	+ mismatchrate
																	+ "\t"
																	+ strandbias1
																	+ "\t"
																	+ "nonAlu"
																	+ "\t"
																	+ info1
																	+ "\t"
																	+ info2
																	+ "\n");
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				} else {
					// Rows with fewer than six columns are counted and printed, never written.
					discardedByOtherFilters++;
					System.out
							.println("Wrong Line: " + kp.countTokens() + " "
									+ loadedRead);
				}
				loadedRead = reader.readLine();
				nCurrentLine++;

			}// while

			reader.close();
			writer.close();
			writer1.close();
			writer2.close();
			System.out.println("After Reading is done! "
					+ discardedByOtherFilters + "  " + nCurrentLine + "  "
					+ nWrittenResultLine + " " + discardedByAluFilter);
		} catch (FileNotFoundException e) {
			System.out.println("File Stream Test: " + e);
		} catch (IOException e) {
			System.out.println("File IO Test: " + e);
		}
	}

	/**
	 * Linear scan of start, end pairs; a position matches when start < pos <= end, so a repeat
	 * stored as 100, 200 covers 101 through 200. An unknown chromosome gives false.
	 */
	public boolean findrepeat(String str, int pos) {
		if (simplerepeats.containsKey(str)) {
			ArrayList al = (ArrayList) simplerepeats.get(str);
			int l = al.size() / 2;
			for (int i = 0; i < l; i++) {
				Myint mx1 = (Myint) al.get(i * 2);
				Myint mx2 = (Myint) al.get(i * 2 + 1);
				int min = mx1.pos;
				int max = mx2.pos;
				if (min < pos && pos <= max)
					return true;
			}
			return false;

		} else {
			return false;
		}
	}

	/**
	 * Same test as findrepeat over Alu intervals: a stored 100, 200 matches positions 101 to 200,
	 * and an unknown chromosome gives false.
	 */
	public boolean findalu(String str, int pos) {
		if (alus.containsKey(str)) {
			ArrayList al = (ArrayList) alus.get(str);
			int l = al.size() / 2;
			for (int i = 0; i < l; i++) {
				Myint mx1 = (Myint) al.get(i * 2);
				Myint mx2 = (Myint) al.get(i * 2 + 1);
				int min = mx1.pos;
				int max = mx2.pos;
				if (min < pos && pos <= max)
					return true;
			}
			return false;
		} else
			return false;
	}

	/**
	 * True when any stored exon boundary lies within 2 bases: a boundary at 500 matches 498
	 * through 502. Every exon start and end on the chromosome is checked, regardless of
	 * transcript.
	 */
	public boolean findjunction(String str, int pos) {
		if (junctions.containsKey(str)) {
			ArrayList al = (ArrayList) junctions.get(str);
			for (int i = 0; i < al.size(); i++) {
				int position = ((Myint) al.get(i)).pos;
				if (position - 2 <= pos && pos <= position + 2)
					return true;
			}
			return false;
		} else
			return false;
	}

	/**
	 * Looks up the transcripts stored under chromosome chr and returns the first one named trname,
	 * or null when there is none.
	 */
	public RefTr3 findreftr(String trname, String chr) {
		// An unknown chromosome leaves al null and the size call throws NullPointerException;
		// readmRNASeq checks chrotrmap before calling.
		ArrayList al = (ArrayList) chrotrmap.get(chr);
		for (int i = 0; i < al.size(); i++) {
			RefTr3 rf = (RefTr3) al.get(i);
			if (rf.trname.equals(trname)) {
				return rf;
			}
		}
		return null;
	}

	/**
	 * Loads one FASTA-style sequence: skips the first line, measures the rest, reads it into a
	 * buffer, then keeps every character other than newline, NUL or space, upper-cased, in chrseq.
	 * chrseq[0] is the first base after the header, and chrlength is the number kept.
	 */
	public void readchrseq(String readpath) {

		try {
			BufferedReader reader = new BufferedReader(new FileReader(readpath));
			int totallength = 0;
			chrseq = null;
			String linestr = reader.readLine();
			linestr = reader.readLine();
			while (linestr != null) {
				linestr = linestr.trim();
				// The size counts the trimmed length plus one newline per line, so trailing spaces
				// or carriage returns make the raw text longer than the buffer, and the read stops
				// at the buffer size.
				totallength += (linestr.length() + 1);
				// Lines other than 50 characters are only reported; the final line of a sequence
				// is usually shorter.
				if (linestr.length() != 50) {
					System.out.println("line no 50:  " + linestr);
				}
				linestr = reader.readLine();
			}// while
			reader.close();


			BufferedReader reader2 = new BufferedReader(new FileReader(readpath));
			char[] tempchrseq = new char[totallength];

			// skip the header line before reading the sequence
			reader2.readLine();
			// Slots the read does not fill keep '\0', which the filter below drops along with
			// newlines and spaces.
			reader2.read(tempchrseq, 0, totallength);

			int rch1 = 0, rch2 = 0;
			for (int i = 0; i < tempchrseq.length; i++) {
				if (tempchrseq[i] == '\n' || tempchrseq[i] == '\0'
						|| tempchrseq[i] == ' ') {
					rch2++;
				} else {
					rch1++;
				}
			}
			chrlength = rch1;
			chrseq = new char[rch1];
			char ch = '\n';
			int k = 0;
			for (int i = 0; i < tempchrseq.length; i++) {
				if (tempchrseq[i] == '\n' || tempchrseq[i] == '\0'
						|| tempchrseq[i] == ' ') {
					;
				} else {
					ch = tempchrseq[i];
					chrseq[k] = Character.toUpperCase(ch);
					k++;
				}
			}
			tempchrseq = null;
			reader2.close();
		} catch (FileNotFoundException e) {
			System.out.println("File Stream Test: " + e);
		} catch (IOException e) {
			System.out.println("File IO Test: " + e);
		}
		System.out.println();
		System.out.println("chr seq length:   " + chrlength + "  "
				+ (chrseq == null ? 0 : chrseq.length));
		System.gc();
	}

	//orders transcripts by end position, then by start position
	private class trPosComparator implements Comparator{
		/**
		 * Ties on both end and start return 0.
		 */
		public int compare(Object o1, Object o2){
			if (((RefTr3)o1).trend<((RefTr3)o2).trend) return -1;
			else if (((RefTr3)o1).trend==((RefTr3)o2).trend){
				if (((RefTr3)o1).trst<((RefTr3)o2).trst) return -1;
				else if (((RefTr3)o1).trst==((RefTr3)o2).trst) return 0;
			else return 1;
			
			}
			else return 1;
		}
	}
	
	/**
	 * Builds chrotrmap from a gene table with no header: skipped column, name, chromosome, strand,
	 * start, end, CDS start, CDS end, exon count, exon starts, exon ends, skipped column and
	 * symbol. Only records starting after 2000 with CDS start below CDS end minus 1 are kept. Each
	 * becomes a RefTr3 with UTR bounds, coding exon pieces, the introns between them and their
	 * total lengths; lists are then sorted and promoterset10000 sets promoter windows.
	 */
	public void readrefGenemod(String fileName){
		BufferedReader br;
		try {
	         // Open the file
	         br = new BufferedReader(new FileReader(fileName));
	    	 String strLine = br.readLine();
	    	 
	    	 StringTokenizer st;
	    	 
	         // Read File Line By Line
	         while (strLine != null)   {	        
	        	 st=new StringTokenizer(strLine,"\t");

	        	 st.nextToken();
	        	 
	        	 String refgene=st.nextToken().trim();
	        	 String chr=st.nextToken().trim();
	        	 // Example: "chr6_x" becomes "chr6"; a name starting with "_" is kept whole
	        	 // because indexOf must exceed 0.
	        	 if(chr.indexOf("_")>0)chr=chr.substring(0,chr.indexOf("_"));
	        	 String strand=st.nextToken().trim();
	        	
	        	 String trst=st.nextToken().trim();
	        	 int start=Integer.parseInt(trst);
	        	 if(start>2000){
	        		 String trend=st.nextToken().trim();
	        		 int end=-1;
	        		 // The end is stored one lower, as are CDS end and exon ends below, making the
	        		 // intervals inclusive: an end column of 6001 yields 6000.
	        		 end=Integer.parseInt(trend); end=end-1;trend=String.valueOf(end);
				
	        		 String cdsst=st.nextToken().trim();
	        		 String cdsend=st.nextToken().trim();
	        		 // Records whose CDS start is not below CDS end minus 1, such as equal values,
	        		 // are skipped entirely.
	        		 if(Integer.parseInt(cdsst)<(Integer.parseInt(cdsend)-1)){
	        		 cdsend=String.valueOf(Integer.parseInt(cdsend)-1);
	        		 String exonc=st.nextToken().trim();
				 String exonss=st.nextToken().trim();
				 String exones=st.nextToken().trim();
				 st.nextToken().trim(); String symbol=st.nextToken().trim();
				 String exon1=new StringTokenizer(exonss,",").nextToken();
				
				 if(!trst.equals(exon1)){System.out.println("TSS is not equals to exon st: "+trst+"  "+exon1);}
				 RefTr3 tr=new RefTr3(refgene,chr,strand.charAt(0),start,end);
				 refgenetrs.add(refgene);
				 tr.symbol=symbol;
		
				 if(chrotrmap.containsKey(chr)){
					
					 (( (ArrayList)chrotrmap.get(chr))).add(tr);
				 }else{
					 ArrayList onetrlist=new ArrayList();
					 onetrlist.add(tr);
					 
					 chrotrmap.put(chr, onetrlist);
				 
				 }	
				 int ust5s=0,ust5e=0,ust3s=0,ust3e=0;
				
				 // Plus strand: the 5' UTR runs from start to CDS start minus 1 and the 3' UTR
				 // from CDS end plus 1 to end, each collapsed to one point when empty. Example:
				 // start 5000, CDS start 5100, CDS end column 5900 (stored 5899) and end 6000 give
				 // 5' UTR 5000..5099 and 3' UTR 5900..6000.
				 if(strand.equals("+")){
					 ust5s=start;
					 ust5e=Integer.parseInt(cdsst)-1;
					 if(ust5e<ust5s){ust5e=ust5s;}
					 tr.utr5st=ust5s;
					 tr.utr5end=ust5e;
					 ust3s=Integer.parseInt(cdsend)+1;
					 ust3e=end;
					 if(ust3s>ust3e){ust3s=ust3e;}
					 tr.utr3st=ust3s;tr.utr3end=ust3e;
					 
				 }else{
					 // Minus strand: the 5' UTR lies above the CDS and the 3' UTR below it, so the
					 // bounds swap sides with the same clamping.
					 ust5s=Integer.parseInt(cdsend)+1;
					 ust5e=end;
					 if(ust5e<ust5s){ust5s=ust5e;}
					
					 tr.utr5st=ust5s;
					 tr.utr5end=ust5e;
					 ust3s=start;
					 ust3e=Integer.parseInt(cdsst)-1;
					 if(ust3s>ust3e){ust3e=ust3s;}
					 tr.utr3st=ust3s;tr.utr3end=ust3e;
					 
				 }
				 ArrayList exonintinf=new ArrayList();
				 int exoncs=Integer.parseInt(exonc);
				 StringTokenizer st1=new StringTokenizer(exonss,",");
				 StringTokenizer st2=new StringTokenizer(exones,",");
				 for(int j=0;j<exoncs;j++){
					String exonst=st1.nextToken();String exone=st2.nextToken();
					int exonsti=Integer.parseInt(exonst); int exonei=Integer.parseInt(exone);
					exonei=exonei-1;
					exonintinf.add(exonst);exonintinf.add(String.valueOf(exonei));
				 }
				 ArrayList exonr=new ArrayList(), intronr=new ArrayList();
				 // The lower-coordinate UTR always comes first, which on the minus strand is the
				 // 3' UTR. With exons 5000..5300 and 5500..6000 and the plus-strand example,
				 // findexonRegion returns 5100, 5300, 5500, 5899 and findintronRegion returns
				 // 5301, 5499.
				 if(strand.equals("+")){
					 exonr=findexonRegion(exonintinf,ust5s,ust5e,ust3s,ust3e);
					 intronr=findintronRegion(exonr,ust5s,ust5e,ust3s,ust3e);
				 }else{
					 exonr=findexonRegion(exonintinf,ust3s,ust3e,ust5s,ust5e);
					 intronr=findintronRegion(exonr,ust3s,ust3e,ust5s,ust5e);
				 }
				 
				 tr.exons=new int[exonr.size()];
				 tr.introns=new int[intronr.size()];
				 int exons_length = 0;
				 int introns_length = 0;

				 for(int k=0; k<exonr.size(); k++){
					 String oneexon = (String)exonr.get(k);
					 tr.exons[k] = Integer.parseInt(oneexon);
				 }
				 // Lengths add inclusive spans: the example gives (5300-5100+1) + (5899-5500+1) =
				 // 601 exon bases, and 5499-5301+1 = 199 intron bases.
				 int exn = tr.exons.length / 2;
				 for(int k=0; k<exn; k++){
					 exons_length = exons_length + (tr.exons[2*k+1] - tr.exons[2*k] + 1);
				 }
				 tr.exonlength = exons_length;
				 
				 
				 for(int k=0; k<intronr.size(); k++){
					 String oneintron = (String)intronr.get(k);
					 tr.introns[k] = Integer.parseInt(oneintron);
				 }
				 int inn = tr.introns.length / 2;
				 for(int k=0; k<inn; k++){
					 introns_length = introns_length + (tr.introns[2*k+1] - tr.introns[2*k] + 1);
				 }
				 tr.intronlength = introns_length;
				 
				 exonr.clear();
				 intronr.clear();
				}
	        	 }
	        	 
	            strLine = br.readLine();
	         }
	         //Close the input stream
	         br.close();
	     
	         }catch (FileNotFoundException e)
	         {System.out.println("File Stream Test: " + e);}
	      catch (IOException e)
	    	  {System.out.println("File IO Test: " + e);
	      }
		 Iterator it1=chrotrmap.keySet().iterator();
		 while(it1.hasNext()){
			 String oneChr=(String)it1.next();
			 // Sorting each chromosome's list by end then start must happen before
			 // promoterset10000, which finds neighbours by list position.
			 Collections.sort((ArrayList)chrotrmap.get(oneChr), new trPosComparator());
		 }
		 //here set promoter
		 promoterset10000();
		 System.out.println("After read refGene file: "+refgenetrs.size()+"  "+chrotrmap.size());
	}
	
	/**
	 * Sets promoter windows of up to 2000 bases on each RefTr3 in chrotrmap by list position, so
	 * the lists must be sorted by trPosComparator. A plus-strand window ends just before the start
	 * and reaches back to the nearest earlier transcript ending before that start; a minus-strand
	 * window starts just after the end and reaches to the nearest later one starting past that
	 * end.
	 */
	public void promoterset2000(){
		Iterator it=chrotrmap.keySet().iterator();
		
		while(it.hasNext()){
			String onechrs=(String)it.next();
			ArrayList onecD=(ArrayList)chrotrmap.get(onechrs);
			RefTr3 t1;
			for(int i=0;i<onecD.size();i++){
				t1=(RefTr3)onecD.get(i);
				int inds=1;
				if(t1.strand=='+'){
					
					if(i!=0){
						RefTr3 t2=(RefTr3)onecD.get(i-inds);
						
						// Earlier transcripts that overlap this start are passed over; if none
						// remains, the window falls back to 2000 bases, clamped at 0.
						while(t2.trend>=t1.trst){
							inds++;
							if((i-inds)>=0){
							t2=(RefTr3)onecD.get(i-inds);}
							else{
								t1.promst=t1.trst-2000;
								if(t1.promst<0)t1.promst=0;
								t1.promend=t1.trst-1;
								break;
							}
						}
						// The gap threshold is 9999 here too, so a 5000-base gap gives a 4999-base
						// promoter, wider than the 2000-base default. When every earlier neighbour
						// overlaps, the window set in the loop stays.
						if((i-inds)<0){
						}else if((t1.trst-t2.trend)>9999){
							t1.promst=t1.trst-2000;
						}else{
						t1.promst=t2.trend+1;
						}
						
						t1.promend=t1.trst-1;
					}else{
						
						// The first transcript of a chromosome list has no earlier neighbour, so
						// it gets the default window.
						t1.promst=t1.trst-2000;
						if(t1.promst<0)t1.promst=0;
						t1.promend=t1.trst-1;
					}
					
				}else{
					if(i!=(onecD.size()-1)){
						RefTr3 t2=(RefTr3)onecD.get(i+inds);
						
						while(t1.trend>=t2.trst){
							inds++;
							// Running off the end of the list means no later transcript clears
							// this one, so the default 2000-base window downstream is used.
							if((i+inds)==onecD.size()){
								t1.promst=t1.trend+1;
								t1.promend=t1.trend+2000;
								break;
							}
							t2=(RefTr3)onecD.get(i+inds);
						}
						// When every later neighbour overlaps, the window set in the loop stays.
						if((i+inds)==onecD.size()){
						}else if((t2.trst-t1.trend)>9999){
							t1.promend=t1.trend+2000;
						}else{
						t1.promend=t2.trst-1;
						}
						
						t1.promst=t1.trend+1;
					}else{
				
						t1.promst=t1.trend+1;
						t1.promend=t1.trend+2000;
					}
				}
				
			}
			
		}
	}
	/**
	 * Same neighbour search as promoterset2000 with a 10000-base default window; readrefGenemod
	 * calls this one.
	 */
	public void promoterset10000(){
		Iterator it=chrotrmap.keySet().iterator();
		
		while(it.hasNext()){
			String onechrs=(String)it.next();
			ArrayList onecD=(ArrayList)chrotrmap.get(onechrs);
			RefTr3 t1;
			for(int i=0;i<onecD.size();i++){
				t1=(RefTr3)onecD.get(i);
				int inds=1;
				if(t1.strand=='+'){
					
					if(i!=0){
						RefTr3 t2=(RefTr3)onecD.get(i-inds);
						
						while(t2.trend>=t1.trst){
							inds++;
							if((i-inds)>=0){
							t2=(RefTr3)onecD.get(i-inds);}
							else{
								t1.promst=t1.trst-10000;
								if(t1.promst<0)t1.promst=0;
								t1.promend=t1.trst-1;
								break;
							}
						}
						// A gap over 9999 gives the full 10000-base window. Otherwise the promoter
						// begins just after the neighbour: start 50000 and neighbour end 45000
						// give 45001..49999. When every earlier neighbour overlaps, the window
						// set in the loop stays.
						if((i-inds)<0){
						}else if((t1.trst-t2.trend)>9999){
							t1.promst=t1.trst-10000;
						}else{
						t1.promst=t2.trend+1;
						}
						
						t1.promend=t1.trst-1;
					}else{
						
						t1.promst=t1.trst-10000;
						if(t1.promst<0)t1.promst=0;
						t1.promend=t1.trst-1;
					}
					
				}else{
					if(i!=(onecD.size()-1)){
						RefTr3 t2=(RefTr3)onecD.get(i+inds);
						
						// Minus-strand example: end 50000 with the next clear transcript starting
						// at 53000 gives 50001..52999; a start at 61000 is more than 9999 away and
						// gives 50001..60000.
						while(t1.trend>=t2.trst){
							inds++;
							if((i+inds)==onecD.size()){
								t1.promst=t1.trend+1;
								t1.promend=t1.trend+10000;
								break;
							}
							t2=(RefTr3)onecD.get(i+inds);
						}
						// When every later neighbour overlaps, the window set in the loop stays.
						if((i+inds)==onecD.size()){
						}else if((t2.trst-t1.trend)>9999){
							t1.promend=t1.trend+10000;
						}else{
						t1.promend=t2.trst-1;
						}
						
						t1.promst=t1.trend+1;
					}else{
				
						t1.promst=t1.trend+1;
						t1.promend=t1.trend+10000;
					}
				}
				
			}
			
		}
	}
	
	/**
	 * Reads a gene table with the same columns and filters as readrefGenemod, appending one record
	 * per line to mrnas, cdss and exons under the transcript name, so a name on several lines gets
	 * several records in matching order. Each line also adds a RefTr3 to refGenelist, which is
	 * sorted by end and start before sectPromoter builds promoters.
	 */
	public void readrefGene(String fileName){
		BufferedReader br;
		try {
	         // Open the file
	         br = new BufferedReader(new FileReader(fileName));
	    	 String strLine = br.readLine();
	    	 
	    	 StringTokenizer st;
	    	 
	         // Read File Line By Line
	         while (strLine != null)   {	        
	        	 st=new StringTokenizer(strLine,"\t");

	        	 st.nextToken();
	        	 
	        	 String refgene=st.nextToken().trim();
	        	 String chr=st.nextToken().trim();
	        	 if(chr.indexOf("_")>0)chr=chr.substring(0,chr.indexOf("_"));
	        	 String strand=st.nextToken().trim();
	        	
	        	 String trst=st.nextToken().trim();
	        	 int start=Integer.parseInt(trst);
	        	 if(start>2000){
	        		 String trend=st.nextToken().trim();
	        		 int end=-1;
	        		 end=Integer.parseInt(trend); end=end-1;trend=String.valueOf(end);
				
	        		 String cdsst=st.nextToken().trim();
	        		 String cdsend=st.nextToken().trim();
	        		 if(Integer.parseInt(cdsst)<(Integer.parseInt(cdsend)-1)){
	        		 cdsend=String.valueOf(Integer.parseInt(cdsend)-1);
	        		 String exonc=st.nextToken().trim();
				 String exonss=st.nextToken().trim();
				 String exones=st.nextToken().trim();
				 st.nextToken().trim(); String symbol=st.nextToken().trim();
				 String exon1=new StringTokenizer(exonss,",").nextToken();
				
				 if(!trst.equals(exon1)){System.out.println("TSS is not equals to exon st: "+trst+"  "+exon1);}
				
				 //used to build the gene structure 
				 ArrayList onemRNA=null;
				 ArrayList onecds=null;
				 ArrayList oneexon=null;
				 // A name seen before reuses its three lists, so records accumulate, and cdss and
				 // exons always have entries for every name in mrnas because all three are written
				 // together.
				 if(mrnas.containsKey(refgene)){
					 onemRNA=(ArrayList)mrnas.get(refgene);
					 onecds=(ArrayList)cdss.get(refgene);
					 oneexon=(ArrayList)exons.get(refgene);
				 }else{
					 onemRNA=new ArrayList();
					 onecds=new ArrayList();
					 oneexon=new ArrayList();
				 }
					 
				 ArrayList onesemRNA=new ArrayList();
				 onesemRNA.add(chr); onesemRNA.add(symbol);
				 onesemRNA.add(trst); onesemRNA.add(trend); onesemRNA.add(strand);
				 onemRNA.add(onesemRNA);
				 mrnas.put(refgene, onemRNA);
				 // trend already holds the end minus one, so the RefTr3 and the record carry equal
				 // values, which findTr relies on when matching them.
				 RefTr3 tr=new RefTr3(refgene,chr,strand.charAt(0),Integer.parseInt(trst),Integer.parseInt(trend));
				 refGenelist.add(tr);
				 
				 ArrayList onecds1=new ArrayList();
				 onecds1.add(cdsst); onecds1.add(cdsend);
				 onecds.add(onecds1);				 
				 cdss.put(refgene, onecds);
				 
				 ArrayList oneexon1=new ArrayList();
				 int exoncs=Integer.parseInt(exonc);
				 StringTokenizer st1=new StringTokenizer(exonss,",");
				 StringTokenizer st2=new StringTokenizer(exones,",");
				 for(int j=0;j<exoncs;j++){
					String exonst=st1.nextToken();String exone=st2.nextToken();
					int exonei=Integer.parseInt(exone);
					exonei=exonei-1;
					oneexon1.add(exonst);oneexon1.add(String.valueOf(exonei));
				 }
				 oneexon.add(oneexon1);
				 exons.put(refgene, oneexon);
				 
				
				}
	        	 }
	        	 
	            strLine = br.readLine();
	         }
	         //Close the input stream
	         br.close();
	     
	         }catch (FileNotFoundException e)
	         {System.out.println("File Stream Test: " + e);}
	      catch (IOException e)
	    	  {System.out.println("File IO Test: " + e);
	      }
	      Comparator coRefGene=new trPosComparator();
		 Collections.sort(refGenelist,coRefGene);
		 sectPromoter();
		 System.out.println("number of ref transcripts :  "+mrnas.size()+" "+cdss.size()+" "+exons.size()+"  "+mrnaStrand.size());
		 System.out.println("NM_001012276");
		 System.out.println(mrnas.get("NM_001012276"));
		 System.out.println(cdss.get("NM_001012276"));
		 System.out.println(exons.get("NM_001012276"));
		 System.out.println("NM_001012276-13259233");
		 System.out.println(mrnas.get("NM_001012276-13259233"));
		 System.out.println(cdss.get("NM_001012276-13259233"));
		 System.out.println(exons.get("NM_001012276-13259233"));
	}
	/**
	 * Builds one promoter per symbol per chromosome into promoters. Records are visited in HashMap
	 * order and the first with a symbol wins, so which transcript defines a multi-transcript
	 * gene's promoter is not fixed. Plus strand: 2000 bases before the start, or from just after
	 * the nearest earlier transcript's end when that is within 1999; minus strand mirrors this
	 * above the end. Example: start 10000 with a neighbour ending at 9000 gives 9001..9999; ending
	 * at 5000 gives 8000..9999.
	 */
	public void sectPromoter(){
		HashMap refgenes=new HashMap();
		Iterator it=mrnas.keySet().iterator();
		while(it.hasNext()){
			String th=(String)it.next();
			ArrayList ma=(ArrayList)mrnas.get(th);
			for(int k=0;k<ma.size();k++){
				ArrayList thisGene=(ArrayList)ma.get(k);
				String chr=(String)thisGene.get(0);
				String geneid=(String)thisGene.get(1);
				if(refgenes.get(chr)==null) refgenes.put(chr, new HashSet());
				HashSet temp=(HashSet)refgenes.get(chr);
				
				if(promoters.get(chr)==null) promoters.put(chr, new ArrayList());
				ArrayList probychr=(ArrayList)promoters.get(chr);

				// The symbol set is kept per chromosome, so a symbol found on two chromosomes gets
				// a promoter on each.
				if(!temp.contains(geneid)){
					char th1=((String)thisGene.get(4)).charAt(0);
					String thst=(String)thisGene.get(2);
					String thend=(String)thisGene.get(3);
					
					
					if(th1=='+'){
						int thst1=Integer.parseInt(thst);
						// Each neighbour search runs findTr, a linear scan of refGenelist, so the
						// cost grows with the square of the record count. A result of -1 means no
						// neighbour and gives the full window.
						int exktrn=findposPromoterinds(thisGene,th);
						int promst;
						if(exktrn<0){
							promst=thst1-2000;
						}else{
							if((thst1-exktrn)>1999){
								promst=thst1-2000;
							}else{
								promst=exktrn+1;
							}
						}
						int promend=thst1-1;
						// Only the plus-strand start is clamped at 0; minus-strand windows extend
						// upward with no bound.
						if(promst<0)promst=0;
						probychr.add(geneid);
						probychr.add(String.valueOf(promst)); probychr.add(String.valueOf(promend));
						
					}else{
						// Minus example: end 20000 with the next transcript starting at 21000
						// gives 20001..20999; a start at 30000 gives 20001..22000.
						int thend1=Integer.parseInt(thend);
						int promst=thend1+1;
						int promend;
						int exktrn=findnegPromoterinds(thisGene,th);
						
						if(exktrn<0){
							promend=thend1+2000;
						}else{
							if((exktrn-thend1)>1999){
								promend=thend1+2000;
							}else{
							promend=exktrn-1;
							}
						}
						probychr.add(geneid);
						probychr.add(String.valueOf(promst)); probychr.add(String.valueOf(promend));
					}
					
					temp.add(geneid);
				}
				
			}
			
		}
		// Counts for chr1, or 0 when the table has no chr1 record.
		System.out.println("sected promters: "+(promoters.containsKey("chr1") ? ((ArrayList)promoters.get("chr1")).size() : 0));
		System.out.println("sected promters genes: "+(refgenes.containsKey("chr1") ? ((HashSet)refgenes.get("chr1")).size() : 0));
	}
	
	
	//here read mRNA seq
	
	public void readmRNASeq(String fileName, int GeneC, String genetype){
		BufferedReader br=null;
		try{ br = new BufferedReader(new FileReader(fileName));
		String strLine;
		StringTokenizer st;
		// expmax and expmin are reset here but not updated by this method.
		expmax=new double[GeneC];
		expmin=new double[GeneC];
		for(int i=0;i<GeneC;i++){
			expmin[i]=1;
		}
		strLine = br.readLine().trim();
		System.out.println(strLine);
		strLine = br.readLine().trim();
		System.out.println(strLine);

		while (strLine != null)   {

			st=new StringTokenizer(strLine,"\t");
	       		String transcript_id =  st.nextToken().trim();
				if(mrnas.containsKey(transcript_id)){
					ArrayList arre = (ArrayList)mrnas.get(transcript_id);
	       		
					st.nextToken();
					double adipose = Double.parseDouble(st.nextToken());
					double ipsc = Double.parseDouble(st.nextToken());
					double ads = Double.parseDouble(st.nextToken());
					double h1 = Double.parseDouble(st.nextToken());
					
					
	       		for(int t=0;t<arre.size();t++){
					ArrayList tarr = (ArrayList)arre.get(t);
					String gse = (String)tarr.get(1);
	       				
	       			
					mRNA3 m = new mRNA3(transcript_id,h1,"h1");
					// findreftr returns the first RefTr3 with this name on that chromosome, so
					// every record of a name on one chromosome shares it; an absent chromosome
					// leaves reftr as mRNA3 set it.
					if(chrotrmap.containsKey(tarr.get(0))) m.reftr = findreftr(transcript_id,(String)tarr.get(0));
					
					allgenes.add(gse);
					
					m.adipose = adipose; m.ads = ads; m.ipsc = ipsc;
					m.isoid = t;
					
					// genetype picks which of the four values becomes diff; any other string
					// leaves diff as mRNA3 set it.
					if(genetype.equals("ads")){
						m.diff = ads;
					}else if(genetype.equals("adipose")){
						m.diff = adipose;
					}else if(genetype.equals("ipsc")){
						m.diff = ipsc;
					}else if(genetype.equals("h1")){
						m.diff = h1;
					}
					alltrs.add(m);
					}
				}
				strLine = br.readLine();
		}
		System.out.println("After Reading is done! "+alltrs.size());
		
		br.close();
		}catch (FileNotFoundException e){
			System.out.println("File Stream Test: " + e);}
			catch (IOException e)
			{System.out.println("File IO Test: " + e);
			}
	}
	

	private class methPosComparator implements Comparator{
		// ArrayList sorter by pos, then strand
		public int compare(Object a, Object b){
			if(((Meth1) a).pos < ((Meth1) b).pos){
				return -1;
			}
			else if(((Meth1) a).pos == ((Meth1) b).pos){
				if(((Meth1)a).strand < ((Meth1)b).strand){
					return -1;
				}
				else if(((Meth1)a).strand == ((Meth1)b).strand){
					return 0;
				}
				else {
					return 1;
				}
			}
			else{
				return 1;
			}
		}
	}
	
	
	/**
	 * Replaces the caller's list with CG calls from a methylation table, sorted by position then
	 * strand. After a header, each row gives a skipped column, position, strand, context, count
	 * and coverage. CHG and CHH rows are only counted.
	 */
	public void
	readMethylation(String filename, String chr, ArrayList methylation)
	{
		try
		{
			BufferedReader lnr = new BufferedReader(new FileReader(filename)); 
			
			String str = ""; 	// to save each line 
			
			int counter = 0; 	
			int numCGMeth = 0; 
			int numchgMeth = 0;
			int numchhMeth = 0; 
			
			methylation.clear();
			
			lnr.readLine(); // read header
			str = lnr.readLine(); 	
			
			while (str != null)
			{
								
				StringTokenizer  st1 = new StringTokenizer(str, "\t"); 
				
				st1.nextToken();
				String posMeth = st1.nextToken().trim();
				String strandhh = st1.nextToken().trim();
				String meth = st1.nextToken().trim();
				String rate = st1.nextToken().trim();
				String cov = st1.nextToken().trim();
				
				// Coverage must exceed 2: a coverage of 2 is dropped and 3 kept.
				if ( Integer.parseInt(cov)> 2)
				{
					if (meth.equals("CG"))
					{
						methylation.add (new Meth1( Integer.parseInt(posMeth), '1', strandhh.charAt(0), Integer.parseInt(rate), Integer.parseInt(cov)  ));		
						numCGMeth ++;
					}
					else if (meth.equals("CHG"))	
					{
						numchgMeth ++;
						
					}
					else if (meth.equals("CHH"))	
					{
						numchhMeth ++;
						
					}
				}
					
				str = lnr.readLine(); 		
				counter ++; 
			}
			
			Collections.sort(methylation, new methPosComparator());
			
			lnr.close(); 	
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
		
	}
				
	
	/**
	 * Fills a new i90pointMutations list from a table with the same columns as readMethylation,
	 * but keeps every row whatever its context or coverage, then sorts by position and strand.
	 * Per-context counts and the total are printed, and the first row is echoed.
	 */
	public void
	readi90Methylation(String filename)
	{
		try
		{
			BufferedReader lnr = new BufferedReader(new FileReader(filename)); 
			
			String str = ""; 	// to save each line 
			
			int counter = 0; 	
			int numCGMeth = 0; 
			int numchgMeth = 0;
			int numchhMeth = 0; 
	
			i90pointMutations = new ArrayList();

			lnr.readLine(); // read header
			str = lnr.readLine(); 	

			
  			while (str != null)
			{
								
				StringTokenizer  st1 = new StringTokenizer(str, "\t"); 
				
				String chrhh = st1.nextToken().trim();
				String posMeth = st1.nextToken().trim();
				String strandhh = st1.nextToken().trim();
				String meth = st1.nextToken().trim();
				String rate = st1.nextToken().trim();
				String cov = st1.nextToken().trim();
		
				if (meth.equals("CG"))
				{
					numCGMeth ++;
				}
				else if (meth.equals("CHG"))	
				{
					numchgMeth ++;
				}
				else if (meth.equals("CHH"))	
				{
					numchhMeth ++;
				}
				
				
				i90pointMutations.add (new Meth1( Integer.parseInt(posMeth), '1', strandhh.charAt(0), Integer.parseInt(rate), Integer.parseInt(cov)  ));		
				
				if (counter==0)
				{
					System.out.println("first methylation in " + chrhh + "  " + posMeth + "  " + strandhh  + "  " + rate + "  " +  cov);
				}
					
				str = lnr.readLine(); 		
				counter ++; 
			}

			methPosComparator posComparator = new methPosComparator();

			Collections.sort(i90pointMutations, posComparator);
			
			lnr.close(); 	
			
			System.out.println("i90 methylation count " + i90pointMutations.size() + "  " + numCGMeth + "  " + numchgMeth + "  " + numchhMeth);
			
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
		
	}


	/**
	 * Adds one mRNA3 per record to diffExpressedh1 for every transcript in mrnas, with the third
	 * column as its value. The header is skipped; the fourth column is parsed, so a non-numeric
	 * value throws NumberFormatException, but it is not kept. numberoftrans counts every data row,
	 * found or not.
	 */
	public void
	readall(String filename)
	{
		int numberoftrans = 0;
		try
		{
            
			BufferedReader lnr = new BufferedReader(new FileReader(filename)); 
			
			String str = ""; 	// to save each line 
			
            lnr.readLine(); // read header
            
			str = lnr.readLine();
   
			while (str != null)
			{
				
				StringTokenizer  st1 = new StringTokenizer(str, "\t");
				
				String  mrna = st1.nextToken().trim();
				
				if (mrnas.containsKey(mrna))
				{
					ArrayList isoformids = (ArrayList)mrnas.get(mrna); 
					
					st1.nextToken();
                    
					double i90logexp = Double.parseDouble(st1.nextToken().trim());
					Double.parseDouble(st1.nextToken().trim());

					for (int m = 0; m < isoformids.size(); m++)
					{
                        mRNA3 h1isoform = new mRNA3(mrna, i90logexp, "h1");
                        
                        h1isoform.isoid = m;
                        
                        diffExpressedh1.add(h1isoform); 
					}
					numberoftrans++;
					
				}
				else
				{
					numberoftrans++;
				}
				
				str = lnr.readLine(); 		
				
				
			}
			
			lnr.close();
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
       
            System.out.println("number of expresed transcripts :   " + diffExpressedmid.size() + "  "
                               + diffExpressedh1.size() + "  " + diffExpressedi90.size());
            System.out.println("Total expresed transcripts :   " + numberoftrans);
	}
	
	
	
	
	/**
	 * Reads a sectioned table. A line containing "gene" after its first character starts a section
	 * named by its first token; other lines are data for the current section and are used only
	 * when that name equals samplename, after "h1" and "i90" become "High h1" and "High i90".
	 * Lines before any section header are ignored, since type starts empty. Each used row adds one
	 * mRNA3 per record of its transcript.
	 */
	public void
	readdiffexpressed(String filename, String samplename)
	{
		int numberoftrans = 0;
		try
		{
            
			BufferedReader lnr = new BufferedReader(new FileReader(filename)); 
			
			String str = ""; 	// to save each line 
            
            String type = "";
		    	
			if (samplename.equals("h1"))
            {
                samplename = "High h1";
            }
            
			if (samplename.equals("i90"))
            {
                samplename = "High i90";
            }

			str = lnr.readLine();
   
			while (str != null)
			{
				// indexOf must exceed 0, so a line beginning with "gene" is treated as data.
				if (str.indexOf("gene")>0)
				{
					StringTokenizer  st2 = new StringTokenizer(str, "\t");
					
					type = st2.nextToken().trim();
				}
				else if (type.equals(samplename))
				{

					StringTokenizer  st1 = new StringTokenizer(str, "\t");
				
					String  mrna = st1.nextToken().trim();
				
					if (mrnas.containsKey(mrna))
					{
						ArrayList isoformids = (ArrayList)mrnas.get(mrna); 
					
						st1.nextToken();
                    
						double i90logexp = Double.parseDouble(st1.nextToken().trim());
						Double.parseDouble(st1.nextToken().trim());

						for (int m = 0; m < isoformids.size(); m++)
						{
                            mRNA3 h1isoform = new mRNA3(mrna, i90logexp, "h1");
                          
                            h1isoform.isoid = m;
                            
                            // The "h1" label keeps the value; i90 section rows go to the i90 list.
                            (samplename.equals("High i90") ? diffExpressedi90 : diffExpressedh1).add(h1isoform); 
						}
						numberoftrans++;
					}
					else
					{
						numberoftrans++;
					}
				}
				str = lnr.readLine(); 		
			}
			lnr.close();
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
       
		System.out.println("number of expresed transcripts :   " + diffExpressedmid.size() + "  "
			+ diffExpressedh1.size() + "  " + diffExpressedi90.size());
		System.out.println("Total expresed transcripts :   " + numberoftrans);
	}
	
	/**
	 * Reads FASTA records into rnamap: the id is the header's first token without '>', and the
	 * sequence is the following lines trimmed and joined up to the next header. Lines before the
	 * first header are skipped, and a repeated id keeps the last sequence.
	 */
	public void
	readrefMrna(String mrnaName)
	{
		try
		{
			BufferedReader lnr = new BufferedReader(new FileReader(mrnaName)); 
			
			String str = ""; 	// to save each line 
			
						
			str = lnr.readLine(); 	
			
			while (str != null)
			{
				
				str = str.trim();
				if (str.startsWith(">"))
				{
					StringTokenizer  st1 = new StringTokenizer(str);
					
					String qIndex = st1.nextToken().trim();
					qIndex = qIndex.substring(1);
					StringBuffer seq = new StringBuffer();
					str = lnr.readLine();
					while (str != null && str.startsWith(">")!=true)
					{
						seq.append(str.trim());
						str = lnr.readLine();
					}
					rnamap.put(qIndex, seq.toString());
					// str already holds the next header or null, so the loop restarts without
					// another readLine.
					continue;
				}
				str = lnr.readLine();
			}
			
			lnr.close();
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
		System.out.println();
		
	}
	
	
	/**
	 * Maps codons to names. Each line has a name column, from which the text after the first '/'
	 * is kept (the whole token when there is none, since indexOf gives -1), and a comma-separated
	 * codon list. Each codon maps to that name, and a codon listed again later is overwritten.
	 */
	public void
	readcodon(String name)
	{
		try
		{
			BufferedReader lnr = new BufferedReader(new FileReader(name)); 
			
			String str = ""; 	// to save each line 
			
			
			
			str = lnr.readLine(); 	
			
			while (str != null)
			{
				StringTokenizer  st1 = new StringTokenizer(str, "\t");
				String protein = st1.nextToken().trim();
					
				protein = protein.substring(protein.indexOf("/")+1); 
				protein = protein.trim(); 
					
				String codon = st1.nextToken().trim();
				
				StringTokenizer  st2 = new StringTokenizer(codon, ",");
				
				while (st2.hasMoreTokens())
				{
					codon = st2.nextToken().trim();
						
					codons.put (codon, protein); 
						
				}
				str = lnr.readLine(); 		
			}
			lnr.close();
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
		System.out.println();
		
		System.out.println("number of codons : " + codons.size());
		
		System.out.println("GCT : " + codons.get("GCT"));
		System.out.println("TTC : " + codons.get("TTC"));
	}
	
	
	/**
	 * Each tab-separated line gives id, name and sequence; a repeated name or id keeps the later
	 * line's value.
	 */
	public void
	readProteinSeq(String proteinName)
	{
		try
		{
			BufferedReader lnr = new BufferedReader(new FileReader(proteinName)); 
			String str = ""; 	// to save each line 
			
			str = lnr.readLine(); 	
			
			while (str != null)
			{
				StringTokenizer  st1 = new StringTokenizer(str, "\t");
				
				String id = st1.nextToken().trim();
				String name = st1.nextToken().trim();
				String seq = st1.nextToken().trim();
				
				proteins.put(name, id); 
				proteinSeq.put(id, seq);
				
				str = lnr.readLine(); 		
			}
			lnr.close();
			
		}
		catch (FileNotFoundException e1)
		{
			System.out.println("File Stream Test: " + (e1));
		}
		catch (IOException e2)
		{
			System.out.println("File IO Test: " + e2);
		}
		
	}
	
	
	/**
	 * Prints each index where the two amino-acid arrays differ, with the codons at 3i to 3i+2 from
	 * cds and dna. trans must be at least as long as aas; copyOfRange pads past the end of cds or
	 * dna with '\0'.
	 */
	public void
	compareArray(char[] aas, char[] trans, char[] cds, char[] dna)
	{
		for (int i = 0; i < aas.length; i++)
		{
			if (aas[i] != trans[i])
			{
				System.out.println ("Diff AA : " + i + " : " + aas[i] + "  " + trans[i]);
				System.out.println ("Diff CDS: " + i + " : " + Arrays.toString (Arrays.copyOfRange(cds, i*3, i*3+3))
					+ "  " + Arrays.toString (Arrays.copyOfRange(dna, i*3, i*3+3)));
			}
		}
	}
	
	/**
	 * Reports each mismatch between cds and dna, with the characters from i-4 (at least 0) to i+4
	 * around it. dna must be at least as long as cds.
	 */
	public void
	compareArray(char[] cds, char[] dna, double[] relativeplace)
	{
		for (int i = 0; i < cds.length; i++)
		{
			if (cds[i] != dna[i])
			{
				System.out.println ("Diff cds : " + i + " : " + cds[i] + "  " + dna[i]);
				// For i below 4 the range starts at 0 but still ends before i+5, so fewer than
				// nine characters print: i = 2 shows indexes 0 to 6.
				System.out.println ("Diff DNA: " + i + " : " + Arrays.toString (Arrays.copyOfRange(cds, Math.max(0, i-4), i-4+9))
					+ "  " + Arrays.toString (Arrays.copyOfRange(dna, Math.max(0, i-4), i-4+9)));
			}
		}
	}
	
	
	
	
	/**
	 * Pearson correlation of a and b over a.length entries, so b must be at least that long.
	 * Example: {1,2,3} with {2,4,6} gives 1.0. A constant array makes numerator and denominator 0,
	 * giving NaN, and an empty one gives NaN means.
	 */
	public double
	pccCalculation(double[] a, double[] b)
	{
		
		double sumxValue = 0; 
		double sumyValue = 0;
		
		double sumxyValue = 0;
		double sumxxValue = 0;
		double sumyyValue = 0;
		
		double pccComp = 0; 
		
		
		for (int i = 0; i < a.length; i++)
		{
			sumxValue = sumxValue + a[i]; 
			sumyValue = sumyValue + b[i]; 
		}
		sumxValue = sumxValue/(a.length*1.0);
		sumyValue = sumyValue/(a.length*1.0);
		
		for (int i = 0; i < a.length; i++)
		{
			double sum1 = a[i]; 
			double sum2 = b[i]; 
			
			sumxyValue = sumxyValue + ( (sum1-sumxValue)*(sum2-sumyValue) );
			
			sumxxValue = sumxxValue + ( (sum1-sumxValue)*(sum1-sumxValue) );  
			
			sumyyValue = sumyyValue + ( (sum2-sumyValue)*(sum2-sumyValue) );
			
		}
		
		pccComp = sumxyValue/( Math.sqrt(sumxxValue)*Math.sqrt(sumyyValue) ); 
		
		return pccComp;
	}
	
	
	/**
	 * Returns a new array holding A followed by B; neither input changes.
	 */
	public char[]
	arrayConcat(char[] A, char[] B)
	{
		char[] dnaSum = new char[A.length + B.length];
		
		System.arraycopy(A,0,dnaSum,0,A.length);
		System.arraycopy(B,0,dnaSum,A.length,B.length);
		
		return dnaSum;
	}
	
	
public int[]
    arrayConcat(int[] A, int[] B)
    {
        int[] dnaSum = new int[A.length + B.length];
        
        System.arraycopy(A,0,dnaSum,0,A.length);
        System.arraycopy(B,0,dnaSum,A.length,B.length);
        
        return dnaSum;
    }
	
	public char[]
	arrayReverse(char[] Q)
	{
		char[] revQ = new char[Q.length];
		int p= Q.length-1;
		
		for (int i=0; i<Q.length; i++)
		{
			revQ[i]=Q[p];
			p--;
		}
		return revQ;
	}
	
	/**
	 * Complements in reverse order: character i goes to slot length-1-i. A, C, G and T in either
	 * case map to upper case; any other character leaves '\0' in its slot, so "AcgN" gives
	 * "\0CGT".
	 */
	public char[]
	reverseComplement(char[] readSeq)
	{
		char[] readSeqRev = new char[readSeq.length];
		
		int p = readSeq.length-1;
		for (int i=0; i<readSeq.length; i++)
		{
			if (readSeq[i]=='A' || readSeq[i]=='a')
				readSeqRev[p]='T';
			else if (readSeq[i]=='G' || readSeq[i]=='g')
				readSeqRev[p]='C';
			else if (readSeq[i]=='C' || readSeq[i]=='c')
				readSeqRev[p]='G';
			else if (readSeq[i]=='T' || readSeq[i]=='t')
				readSeqRev[p]='A';
			
			p--;
		}
		return readSeqRev;
	}
	
	
	/**
	 * Splits values in -1..1 into bb equal bins and returns the fraction in each. Example with 20
	 * bins: 0.05 gives floor(1.05/0.1) = 10. Exactly 1.0 lands on bb and is moved into the last
	 * bin. Elements must be Double; a value below -1 gives a negative index and throws. An empty
	 * list divides 0 by 0, making every bin NaN.
	 */
	public double[]
	corrdistribution(ArrayList diffExpressed, int bb)
	{
		double start1 = 1.0;
		double end1 = -1.0;
		double binSize = (start1 - end1) / (bb*1.0); 	
		double[] distribution = new double[bb];
		
		for (int i = 0; i < diffExpressed.size(); i++)
		{			
			double vcalc = (Double)(diffExpressed.get(i)); 
			
			int group = (int)Math.floor((vcalc-end1)/binSize);
				
			if (vcalc == 1.0)
			{
				group = group - 1;
			}
			
			if (group >= bb)
			{
				group = bb - 1;
			}
			
			distribution[group] ++; 
		}
		
		double numDSum = (1.0) * diffExpressed.size(); 
		
		for (int k = 0; k < distribution.length; k++)
		{
			distribution[k] = distribution[k] / numDSum; 
		}
		
		return distribution; 
		
	}
	
	/**
	 * binSize is negative, (-10000 - 10000)/bb, so bins run from high values to low. With 20 bins,
	 * 10000 gives bin 0, 9000 gives 1 and 0 gives 10; -10000 gives 20 and is moved to 19. Values
	 * outside -10000..10000 produce an index outside the array.
	 */
	public double[]
	distribution(ArrayList diffExpressed, int bb)
	{
		double start1 = -10000.0;
		double end1 = 10000.0;
		double binSize = (start1 - end1) / (bb*1.0); 	
		double[] distribution = new double[bb];
		
		for (int i = 0; i < diffExpressed.size(); i++)
		{			
			double vcalc = (Double)(diffExpressed.get(i)); 
			
			int group = (int)Math.floor((vcalc-end1)/binSize);
				
			if (vcalc == start1)
			{
				group = group - 1;
			}
			
			distribution[group] ++; 
		}
		
		double numDSum = (1.0) * diffExpressed.size(); 
		
		for (int k = 0; k < distribution.length; k++)
		{
			distribution[k] = distribution[k] / numDSum; 
		}
		
		return distribution; 
		
	}
	
    
    /**
     * For every key of motifmatchedDist writes an "insideBS" line from slot 0 and an "outsideBS"
     * line from slot 1: the key, sum over count from motifmatchedSum (10 when the count is 0),
     * then each bin over the bin total. The bins are divided in place, so the stored arrays hold
     * fractions afterwards, and a zero total makes every fraction NaN.
     */
    public void
    writeTFbsFile(String name,int binnumbers)
    {
        try{
           
            BufferedWriter out = new BufferedWriter(new FileWriter(name));
            
            Set<String> motifs = motifmatchedDist.keySet();
            for (String motiftype: motifs)
            {
                String moinformation = motiftype+"\t"+"insideBS";
                double[] mo  = (double[])((ArrayList)motifmatchedSum.get(motiftype)).get(0);
                System.out.println("check sum: " + mo[0] + "  " +  mo[1]);
                double mosum_ovx = 0;
                if (mo[1]>0){
                    mosum_ovx = mo[0]/mo[1];
                }
                else
                {
                    mosum_ovx = 10;
                }
                moinformation = moinformation + "\t" + mosum_ovx ;
                double[] motifsT  = (double[])((ArrayList)motifmatchedDist.get(motiftype)).get(0);
                double motifTnum = 0;
                for(int i = 0; i<motifsT.length;i++)
                {
                    motifTnum = motifTnum + motifsT[i];
                }
                for (int p = 0; p < motifsT.length; p++)
                {
                    motifsT[p]=(1.0)*motifsT[p]/motifTnum;
                    moinformation = moinformation + "\t" + motifsT[p];
                }
                out.write(moinformation + "\n");
                moinformation = motiftype+"\t"+"outsideBS";
                double[] motifl  = (double[])((ArrayList)motifmatchedSum.get(motiftype)).get(1);
                double motifb_umx = 0;
                if (motifl[1]>0){
                motifb_umx = motifl[0]/motifl[1];
                }
                else
                {
                motifb_umx = 10;
                }
                System.out.println("check unsum: " + motifl[0] + "  " +  motifl[1]);
                moinformation = moinformation + "\t" + motifb_umx ;
                double[] mtoutside  = (double[])((ArrayList)motifmatchedDist.get(motiftype)).get(1);
                double mtoutsideNum = 0;
                for(int i = 0; i<mtoutside.length;i++)
                {
                    mtoutsideNum = mtoutsideNum + mtoutside[i];
                }
                for (int p=0; p<mtoutside.length;p++)
                {
                    mtoutside[p] = (1.0)*mtoutside[p]/mtoutsideNum;
                    moinformation = moinformation+"\t"+mtoutside[p];
                }
                out.write(moinformation + "\n");
            }

            out.close();
            System.out.println("After writing: ");
        }
        catch (FileNotFoundException e )
        {
            System.out.println(" file not found");
        }
        catch (StringIndexOutOfBoundsException e)
        {
        }
        
        catch (IOException e)
        {
            System.out.println ("IO exception");
        }
        
    }

    /**
     * Like writeTFbsFile with labels "insideCS" and "All", but each half writes two lines, raw
     * counts then fractions, leaving the stored arrays unchanged. Example: bins {2, 6} and sums
     * {3.0, 2} give "…\t1.5\t2.0\t6.0" and "…\t1.5\t0.25\t0.75".
     */
    public void
    writeTFbsnumberFile(String name,int binnumbers)
    {
        try{
            
            BufferedWriter out = new BufferedWriter(new FileWriter(name));
            
            Set<String> motifs = motifmatchedDist.keySet();
            for (String motiftype: motifs)
            {
                // moinformation holds the raw counts, motinum the bin probabilities
                String moinformation = motiftype+"\t"+"insideCS";
                String motinum = motiftype+"\t"+"insideCS";
                double[] mo  = (double[])((ArrayList)motifmatchedSum.get(motiftype)).get(0);
                System.out.println("check sum: " + mo[0] + "  " +  mo[1]);
                double mosum_ovx = 0;
                if (mo[1]>0){
                    mosum_ovx = mo[0]/mo[1];
                }
                else
                {
                    mosum_ovx = 10;
                }
                motinum = motinum + "\t" + mosum_ovx ;
                moinformation = moinformation + "\t" + mosum_ovx ;
                
                double[] motifsT  = (double[])((ArrayList)motifmatchedDist.get(motiftype)).get(0);
                double motifTnum = 0;
                for(int i = 0; i<motifsT.length;i++)
                {
                    motifTnum = motifTnum + motifsT[i];
                }
                for (int p = 0; p < motifsT.length; p++)
                {
                    double motifProb = motifsT[p]/motifTnum;
                    motinum = motinum + "\t" + motifProb;
                    moinformation = moinformation + "\t" + motifsT[p];
                }
                out.write(moinformation + "\n");
                out.write(motinum + "\n");

                moinformation = motiftype+"\t"+"All";
                motinum = motiftype+"\t"+"All";
                double[] motifl  = (double[])((ArrayList)motifmatchedSum.get(motiftype)).get(1);
                double motifb_umx = 0;
                if (motifl[1]>0){
                    motifb_umx = motifl[0]/motifl[1];
                }
                else
                {
                    motifb_umx = 10;
                }
                System.out.println("check unsum: " + motifl[0] + "  " +  motifl[1]);
                motinum = motinum + "\t" + motifb_umx ;
                moinformation = moinformation + "\t" + motifb_umx ;
                double[] mtoutside  = (double[])((ArrayList)motifmatchedDist.get(motiftype)).get(1);
                double mtoutsideNum = 0;
                for(int i = 0; i<mtoutside.length;i++)
                {
                    mtoutsideNum = mtoutsideNum + mtoutside[i];
                }
                for (int p=0; p<mtoutside.length;p++)
                {
                    double mtoutsideProb = mtoutside[p]/mtoutsideNum;
                    motinum = motinum+"\t"+mtoutsideProb;
                    moinformation = moinformation+"\t"+mtoutside[p];
                }
                out.write(moinformation + "\n");
                out.write(motinum + "\n");
            }
            
            out.close();
            System.out.println("After writing: ");
        }
        catch (FileNotFoundException e )
        {
            System.out.println(" file not found");
        }
        catch (StringIndexOutOfBoundsException e)
        {
        }
        
        catch (IOException e)
        {
            System.out.println ("IO exception");
        }
        
    }


	/**
	 * Writes a "mean\tsd" header and one line per allmethavesd pair, in the order they were
	 * appended.
	 */
	public void writeTFbsCCdistFile(String outputfname, int size){
		try{				
				BufferedWriter out = new BufferedWriter(new FileWriter(outputfname));
				out.write("mean\tsd\n");
				for(int i=0;i<this.allmethavesd.size();i++){
					float [] ele = (float[]) this.allmethavesd.get(i);
					out.write( ""+ele[0]+"\t"+ele[1]+"\n");
						
				}
		
				out.close();
				
				System.out.println("After writing: ");
		
		} catch(FileNotFoundException _e){
			System.out.println(" file not found");
		} catch (StringIndexOutOfBoundsException _e) {
		} catch(IOException _e){
			System.out.println("IO exception");
		}
	}
	/**
	 * Writes one string per line, in list order.
	 */
	public void writeDirs(String outputfname, ArrayList posDir){
		try{				
				BufferedWriter out = new BufferedWriter(new FileWriter(outputfname));
				
				for(int i=0;i<posDir.size();i++){
					String dir=(String)posDir.get(i);
					out.write(dir+"\n");
						
				}
		
				out.close();
				
				
		
		} catch(FileNotFoundException _e){
			System.out.println(" file not found");
		} catch (StringIndexOutOfBoundsException _e) {
		} catch(IOException _e){
			System.out.println("IO exception");
		}
	}
	
	/**
	 * Same output as writeTFbsFile with labels "matched" and "unmatched", also dividing the stored
	 * bin arrays in place.
	 */
	public void writeclsmotifFile(String outputfname, int size){
		try{				
				BufferedWriter out = new BufferedWriter(new FileWriter(outputfname));
				
				Iterator it = motifmatchedDist.keySet().iterator();
				while(it.hasNext()){
					String motifname = (String) it.next();
					// deal with matched
					String matchedstr = motifname+"\t"+ "matched";
						ArrayList mgetlist = (ArrayList) this.motifmatchedSum.get(motifname);
						double[] matchedcterms = (double[]) mgetlist.get(0); 
						double sum=0;double ratio=10.0;
						if(matchedcterms[1]>0){
							ratio = matchedcterms[0]/matchedcterms[1];
						}
						matchedstr+=("\t"+ratio);
						
						double[] matchedvals=(double[]) ((ArrayList)this.motifmatchedDist.get(motifname)).get(0);
						sum=0;
						for(int i=0;i<matchedvals.length;i++){
							sum+=matchedvals[i];
						}
						for(int i=0;i<matchedvals.length;i++){
							matchedvals[i] = matchedvals[i]/sum;
							matchedstr+=("\t"+matchedvals[i]);
						}
						out.write(matchedstr+"\n");
						
						// deal with unmatched
						String unmatchedstr = motifname+"\t"+ "unmatched";
						mgetlist = (ArrayList) this.motifmatchedSum.get(motifname);
						double[] unmatchedcterms = (double[]) mgetlist.get(1); 
						sum=0;ratio=10.0;
						if(unmatchedcterms[1]>0){
							ratio = unmatchedcterms[0]/unmatchedcterms[1];
						}
						unmatchedstr+=("\t"+ratio);
						
						double[] unmatchedvals=(double[]) ((ArrayList)this.motifmatchedDist.get(motifname)).get(1);
						sum=0;
						for(int i=0;i<unmatchedvals.length;i++){
							sum+=unmatchedvals[i];
						}
						for(int i=0;i<unmatchedvals.length;i++){
							unmatchedvals[i] = unmatchedvals[i]/sum;
							unmatchedstr+=("\t"+unmatchedvals[i]);
						}
						out.write(unmatchedstr+"\n");		
				}
		
				out.close();
				
				System.out.println("After writing: ");
		
		} catch(FileNotFoundException _e){
			System.out.println(" file not found");
		} catch (StringIndexOutOfBoundsException _e) {
		} catch(IOException _e){
			System.out.println("IO exception");
		}
	}
	/**
	 * Each pair of entries from checkcertainbin gives one "exp" and one "met" line; a trailing odd
	 * entry is dropped by the halved count.
	 */
	public void writecertainbinFile(String outputfname){
		try{				
				BufferedWriter out = new BufferedWriter(new FileWriter(outputfname));
				int numofcells =this.checkcertainbin.size()/2;
				for(int i=0;i<numofcells;i++){
					double[] expterms = (double[]) this.checkcertainbin.get(2*i);
					double[] metterms = (double[]) this.checkcertainbin.get(2*i+1);
					out.write("exp\t"+expterms[0]+"\t"+expterms[1]+"\t"+expterms[2]+"\t"+expterms[3]+"\n");
					out.write("met\t"+metterms[0]+"\t"+metterms[1]+"\t"+metterms[2]+"\t"+metterms[3]+"\n");
				}
				
				out.close();
				
				System.out.println("After writing: ");
		
		} catch(FileNotFoundException _e){
			System.out.println(" file not found");
		} catch (StringIndexOutOfBoundsException _e) {
		} catch(IOException _e){
			System.out.println("IO exception");
		}
	}
	
	/**
	 * For each transcript on curchr, records in its RefTr3 where each of the fifteen sample lists
	 * should start scanning. The anchor is the promoter start on the plus strand and the
	 * transcript start on the minus strand, the lower edge of the span each expcompute method
	 * scans. The first adjacent pair with m1 at or below the anchor and m2 at or above it gives
	 * index j; j-1 is stored, or 0 when j is 0. Lists must be sorted by position.
	 */
	public void setmethstpos(String curchr){

		for(int i=0;i<alltrs.size();i++){
			mRNA3 mR=(mRNA3)alltrs.get(i);
		if(curchr.equals(mR.reftr.chromosome)){
			
			for(int j=0;j<adiposepointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.adiposepointMutations.get(j);
				Meth1 m2 = (Meth1) this.adiposepointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					// Example: positions 100, 200, 300 with anchor 250 match at j = 1 and store 0.
					// An anchor before the first or after the last entry matches nothing and
					// leaves the field unchanged.
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.adiposest=j;
						else
							mR.reftr.adiposest=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.adiposest=j;
						else
							mR.reftr.adiposest=j-1;
						break;
					}
				}
			}
			
			// Each following block repeats the search for one more list and its field; a list with
			// fewer than two entries never enters its loop.
			for(int j=0;j<ipscpointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.ipscpointMutations.get(j);
				Meth1 m2 = (Meth1) this.ipscpointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.ipscst=j;
						else
							mR.reftr.ipscst=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.ipscst=j;
						else
							mR.reftr.ipscst=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<adspointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.adspointMutations.get(j);
				Meth1 m2 = (Meth1) this.adspointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.adsst=j;
						else
							mR.reftr.adsst=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.adsst=j;
						else
							mR.reftr.adsst=j-1;
						break;
					}
				}
			}
			for(int j=0;j<h1pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.h1pointMutations.get(j);
				Meth1 m2 = (Meth1) this.h1pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.h1st=j;
						else
							mR.reftr.h1st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.h1st=j;
						else
							mR.reftr.h1st=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<i90pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.i90pointMutations.get(j);
				Meth1 m2 = (Meth1) this.i90pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.i90st=j;
						else
							mR.reftr.i90st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.i90st=j;
						else
							mR.reftr.i90st=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<ff1911pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.ff1911pointMutations.get(j);
				Meth1 m2 = (Meth1) this.ff1911pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.ff1911st=j;
						else
							mR.reftr.ff1911st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.ff1911st=j;
						else
							mR.reftr.ff1911st=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<ff197pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.ff197pointMutations.get(j);
				Meth1 m2 = (Meth1) this.ff197pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.ff197st=j;
						else
							mR.reftr.ff197st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.ff197st=j;
						else
							mR.reftr.ff197st=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<ff69pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.ff69pointMutations.get(j);
				Meth1 m2 = (Meth1) this.ff69pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.ff69st=j;
						else
							mR.reftr.ff69st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.ff69st=j;
						else
							mR.reftr.ff69st=j-1;
						break;
					}
				}
			}

			for(int j=0;j<h9pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.h9pointMutations.get(j);
				Meth1 m2 = (Meth1) this.h9pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.h9st=j;
						else
							mR.reftr.h9st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.h9st=j;
						else
							mR.reftr.h9st=j-1;
						break;
					}
				}
			}
		
			for(int j=0;j<i90ipscpointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.i90ipscpointMutations.get(j);
				Meth1 m2 = (Meth1) this.i90ipscpointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.i90ipscst=j;
						else
							mR.reftr.i90ipscst=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.i90ipscst=j;
						else
							mR.reftr.i90ipscst=j-1;
						break;
					}
				}
			}
			
			for(int j=0;j<ffbmp4pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.ffbmp4pointMutations.get(j);
				Meth1 m2 = (Meth1) this.ffbmp4pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.ffbmp4st=j;
						else
							mR.reftr.ffbmp4st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.ffbmp4st=j;
						else
							mR.reftr.ffbmp4st=j-1;
						break;
					}
				}
			}
			for(int j=0;j<ffpointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.ffpointMutations.get(j);
				Meth1 m2 = (Meth1) this.ffpointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.ffst=j;
						else
							mR.reftr.ffst=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.ffst=j;
						else
							mR.reftr.ffst=j-1;
						break;
					}
				}
			}
		for(int j=0;j<h1bmp4pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.h1bmp4pointMutations.get(j);
				Meth1 m2 = (Meth1) this.h1bmp4pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.h1bmp4st=j;
						else
							mR.reftr.h1bmp4st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.h1bmp4st=j;
						else
							mR.reftr.h1bmp4st=j-1;
						break;
					}
				}
			}
		for(int j=0;j<h9laurentpointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.h9laurentpointMutations.get(j);
				Meth1 m2 = (Meth1) this.h9laurentpointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.h9laurentst=j;
						else
							mR.reftr.h9laurentst=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.h9laurentst=j;
						else
							mR.reftr.h9laurentst=j-1;
						break;
					}
				}
			}
		for(int j=0;j<hsf1pointMutations.size()-1;j++){
				Meth1 m1 = (Meth1) this.hsf1pointMutations.get(j);
				Meth1 m2 = (Meth1) this.hsf1pointMutations.get(j+1);
				
				if(mR.reftr.strand=='+'){
					if(m1.pos<=mR.reftr.promst && mR.reftr.promst<= m2.pos){
						if(j==0)
							mR.reftr.hsf1st=j;
						else
							mR.reftr.hsf1st=j-1;
						break;
					}
				}
				else{
					if(m1.pos<=mR.reftr.trst && mR.reftr.trst<= m2.pos){
						if(j==0)
							mR.reftr.hsf1st=j;
						else
							mR.reftr.hsf1st=j-1;
						break;
					}
				}
			}
		}
		}
		
	}
	
	
	/**
	 * Collects "CHROM:POS" keys from a VCF-style file into dbsnps. Lines are skipped up to the one
	 * containing "#CHROM"; each later line needs at least five tab-separated columns. size counts
	 * lines, so it exceeds the set size when positions repeat.
	 */
	public void ReadDbsnp(String inputnamerep){
		try{
			BufferedReader in = new BufferedReader(new FileReader( inputnamerep));
			System.out.println("Reading file: "+ inputnamerep);
			
			String line = "";
			line=in.readLine().trim();
			// If no line contains "#CHROM", readLine eventually returns null and indexOf throws
			// NullPointerException.
			while(line.indexOf("#CHROM")<0){
					line=in.readLine();
			}
			int size=0;
			line=in.readLine().trim();
			while(line!=null){
					StringTokenizer st = new StringTokenizer(line,"\t");
					String chr = st.nextToken();
					String st1 = st.nextToken();
					st.nextToken();
					st.nextToken();
					
					st.nextToken();
					String all = chr+":"+st1;
					dbsnps.add(all);
					size++;
				line = in.readLine();
			}
			in.close();
			System.out.println("DBSNP size: "+size+"  "+dbsnps.size());
			
			

		}catch (FileNotFoundException e){
			System.out.println("File Stream Test: "+e);
		} catch(IOException e){
			System.out.println("File IO Test: "+e);
		}
	
	}
	
	public void clearAllArray(){
		for(int i=0;i<20;i++){
		}
	}

// File-filtering routines for methylation read-count tables and a helper that scores
// sequences against motif weight matrices.

    public HashSet readdnacnt(String filesource, String filenames, String fileouts) {
        // Paths are joined by plain concatenation, so filesource needs its trailing separator; the
        // output goes to the same directory.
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
            // The header is copied to the output unchanged.
            strread1 = input1.readLine().trim(); //Header!
            stFiles1 = new StringTokenizer(strread1, "\t");
            bw2.write(strread1 + "\n");

            int q20depth = 0;
            int minqdpth = 3;

            strread1 = input1.readLine();
            System.out.println(strread1);
            int tmp_sb = 0;

            int errln = 0;
            while (strread1 != null) {
                stFiles1 = new StringTokenizer(strread1, "\t");
                // Rows with fewer than six columns are counted and printed, never written.
                if (stFiles1.countTokens() >= 6) {
                    String tmchr1 = stFiles1.nextToken();

                    tmp2 = tmchr1;
                    tmchr1 = stFiles1.nextToken();
                    int pos = Integer.parseInt(tmchr1);

                    String samepos = tmp2 + "\t" + pos;
                    String reftxt = stFiles1.nextToken().trim();
                    String altxt = "";
                    if (reftxt.equals("A")) {
                        tmchr1 = stFiles1.nextToken(); //qual

                        tmchr1 = stFiles1.nextToken(); //qual>20 read count
                        q20depth = Integer.parseInt(tmchr1);
                        // The depth must exceed 3, so 4 is the lowest depth kept; matching rows
                        // are copied unchanged.
                        if (q20depth > minqdpth) {
                            samepos += "\t" + q20depth;
                            // keep lines whose only base call matches the reference
                            if (stFiles1.countTokens() == 1) {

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

    public HashSet readdnacnt1(String files1, String fileouts) {
        StringTokenizer stFiles1;
        String strread1;

        HashSet dbsnps = new HashSet();
        try {
            // Both arguments are full paths. The input header is read and dropped, and a fixed
            // header naming chromosome, position, depth and the four base counts is written
            // instead.
            BufferedReader input1 = new BufferedReader(new FileReader(files1));
            BufferedWriter bw2 = new BufferedWriter(new FileWriter(fileouts));
            String tmp2;
            StringTokenizer st;
            strread1 = input1.readLine().trim(); //Header!
            stFiles1 = new StringTokenizer(strread1, "\t");

            bw2.write("chr\tpos\tq20dp\tacnt\tccnt\tgcnt\ttcnt\n");

            strread1 = input1.readLine();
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
                    // Only chromosome tokens shorter than three characters pass, such as "1", "X"
                    // or "MT"; "chr1" is skipped.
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
                                // A lone token of any base but A goes through the loop below.
                                if (stFiles1.countTokens() == 1 && strread1.indexOf("\tA:") > 0) {
                                    // Example: "1 100 A x 12 A:12" becomes "1 100 12 12 0 0 0".
                                    bw2.write(tmp2 + "\t" + pos + "\t" + q20depth + "\t" + q20depth + "\t" + "0\t0\t0\n");
                                } else {
                                    // Each field's first letter picks the counter, and its second
                                    // colon-separated value is the count; fields starting with
                                    // other letters are ignored, and a repeated letter keeps the
                                    // later count. Example: depth 14 with "A:10:…" and "G:4:…"
                                    // writes "1 100 14 10 0 4 0" tab-separated, counts in A, C, G,
                                    // T order.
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
                                    bw2.write(tmp2 + "\t" + pos + "\t" + q20depth + "\t" + acnt + "\t" + ccnt + "\t" + gcnt + "\t" + tcnt1 + "\n");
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

    public HashSet readdnacnt2(String filesource, String filenames, String fileouts1, String fileouts2) {
        StringTokenizer stFiles1;
        String strread1;

        HashSet dbsnps = new HashSet();
        try {
            // Input and both outputs are directory plus name; no header is written to either
            // output.
            BufferedReader input1 = new BufferedReader(new FileReader(filesource + filenames));
            BufferedWriter bw1 = new BufferedWriter(new FileWriter(filesource + fileouts1));
            BufferedWriter bw2 = new BufferedWriter(new FileWriter(filesource + fileouts2));
            String tmp2;
            StringTokenizer st;
            strread1 = input1.readLine().trim(); //Header!
            stFiles1 = new StringTokenizer(strread1, "\t");

            strread1 = input1.readLine();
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
                                // A lone A token is not parsed. The line goes to the all-A output
                                // with the q20 depth written as the A count; any other lone token
                                // goes through the loop below.
                                if (stFiles1.countTokens() == 1 && strread1.indexOf("\tA:") > 0) {
                                    bw1.write(tmp2 + "\t" + pos + "\t" + q20depth + "\t" + q20depth + "\t" + "0\t0\t0\n");
                                } else {
                                    // Counts are parsed as in readdnacnt1. Example at depth 20: 20
                                    // A reads go to the first output, 19 (0.95) to the second, and
                                    // 17 (0.85) to neither.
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

                                            bw1.write(tmp2 + "\t" + pos + "\t" + q20depth + "\t" + acnt + "\t" + ccnt + "\t" + gcnt + "\t" + tcnt1 + "\n");
                                    } else if ((1.0 * acnt / q20depth) >= 0.90) {

                                        bw2.write(tmp2 + "\t" + pos + "\t" + q20depth + "\t" + acnt + "\t" + ccnt + "\t" + gcnt + "\t" + tcnt1 + "\n");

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

    public void readrnacnt(String filesource, String samplenames, String fileouts, HashSet dnalists) {
        // The input path is directory plus name, but fileouts is used exactly as given.
        String filers1 = filesource + samplenames;
        StringTokenizer stFilers1;
        String strreadrs1;
        BufferedReader inputrs1;

        try {
            inputrs1 = new BufferedReader(new FileReader(filers1));
            BufferedWriter bw2 = new BufferedWriter(new FileWriter(fileouts));
            String tmp1;
            String tmp2;
            String tmp3;

            StringTokenizer st;
            strreadrs1 = inputrs1.readLine().trim(); //Header!
            stFilers1 = new StringTokenizer(strreadrs1, "\t");
            // The header is copied unchanged; a header without six columns is only reported.
            bw2.write(strreadrs1 + "\n");
            if (stFilers1.countTokens() == 6) {
                String tmptxt = "chrom\tposition\tq20_depth\tRefbase\tAltbase\tRefcnt\tAltcnt\tAlt_SB(pos/(pos+neg))\tAlt_ER(alt/q20depth)";
            } else {
                System.out.println("Wrong Head Line: " + stFilers1.countTokens() + "  " + strreadrs1);
            }

            strreadrs1 = inputrs1.readLine();
            System.out.println(strreadrs1);
            int countliners1 = 0;
            int q20depth = 0;
            // The depth must exceed 9, so 10 is the lowest kept.
            int minqdpth = 9;
            int cntef = 0;
            int cnt_ref = 0, cnt_alt = 0;
            int errln = 0, rnaft = 0;
            while (strreadrs1 != null) {
                stFilers1 = new StringTokenizer(strreadrs1, "\t");
                if (stFilers1.countTokens() >= 6) {
                    String tmchr1 = stFilers1.nextToken();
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

                            if (stFilers1.countTokens() == 1) { //no alt
                                tmp2 = stFilers1.nextToken();
                                st = new StringTokenizer(tmp2, ":"); //A:2
                                tmp1 = st.nextToken();
                                if (!reftxt.equals(tmp1)) {
                                    // A lone field whose base is not A is counted in rnaft and not
                                    // written.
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

                                double alt_r = 0;
                                // With either base G, alt_r is the share of depth covered by the
                                // two listed bases. Example: A:15 and G:4 at depth 20 give 19/20 =
                                // 0.95 and a bias of 4/19, about 0.21, passing both thresholds.
                                if (tmp1.equals("G") || tmp3.equals("G")) {
                                    alt_r = (1.0 * cnt_ref + cnt_alt) / (1.0 * q20depth);
                                    double sbbias = 0;
                                    // fraction of the read count on the non-A base
                                    if (tmp1.equals("A")) {
                                        sbbias = 1.0 * cnt_alt / (1.0 * cnt_alt + cnt_ref);
                                    } else {
                                        sbbias = 1.0 * cnt_ref / (1.0 * cnt_alt + cnt_ref);
                                    }
                                    if (alt_r >= 0.90) {
                                        if (sbbias >= 0.1) {
                                            // Written only if the DNA set holds
                                            // "chromosome:position" with the chromosome as it
                                            // appears in this table; the row gets alt_r and the
                                            // bias appended.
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

    /**
     * Runs readdnacnt1 alone, reading args[0] and writing args[1]; fewer than two arguments throws
     * ArrayIndexOutOfBoundsException.
     */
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
        String datapath = args[0];
        System.out.println("Working: "+args[0]);
        fddo.readdnacnt1(args[0], args[1]);
        System.runFinalization();
        System.gc();

    }

    /**
     * Returns the names of immediate subdirectories holding a file whose name contains
     * "_readcnt.vcf" after its first character; the break makes each directory count once.
     * listFiles gives no order guarantee, and a path that is not a directory makes it return null,
     * so the loop throws NullPointerException. The first two names are printed.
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
                    if (filec.getName().indexOf("_readcnt.vcf") > 0) {
                        System.out.println(counts + ": " + file.getName());
                        dir1s.add(file.getName());
                        ++counts;
                        break;
                    }
                }

            }
        }
        System.out.println(counts + " " + dir1s.size() + " " + dir1s.subList(0, Math.min(2, dir1s.size())));

        return dir1s;
    }

    //list the entries directly under a directory, printing the regular files
    public static List<File> listf(String path) {
        // Lists only direct children, files and directories alike, in listFiles order, printing
        // just the files. A path that is not a directory makes listFiles return null and asList
        // throw.
        File root = new File(path);
        List<File> files = new ArrayList<File>();
        File[] filesall = root.listFiles();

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
     * For each transcript in alltrs on chrname, runs the plus- or minus-strand computation by the
     * strand of its reftr. Island removal is on only when switchc is exactly "yes". cgisls and
     * cgiss are parsed for each transcript, so a non-numeric value throws NumberFormatException,
     * and tfnamestr must name a state loaded by readChrostatefile.
     */
    public void checkMethylAllAroundTrans(String chrname, int left, int right, double beta, double methylcutoff, String motifstring, String switchc, String cgisls, String cgiss, String tfnamestr) {

        boolean removeCpGIslands = false;
        if (switchc.equals("yes")) {
            removeCpGIslands = true;
        }

        System.out.println("Computing! " + chrname + "  " + tfnamestr + "  " + removeCpGIslands);

        for (int i = 0; i < alltrs.size(); i++) {
            mRNA3 cmrna = (mRNA3) alltrs.get(i);
            if (chrname.equals(cmrna.reftr.chromosome)) {
                if (cmrna.reftr.strand == '+') {
                    expcomputeRelativeMethylPostrandSeqmotif(cmrna.trname, cmrna, null, cmrna.isoid, chrname, left, right, beta, methylcutoff, motifstring, removeCpGIslands, Double.parseDouble(cgisls), Double.parseDouble(cgiss), tfnamestr);
                } else {
                    expcomputeRelativeMethylNegstrandSeqmotif(cmrna.trname, cmrna, null, cmrna.isoid, chrname, left, right, beta, methylcutoff, motifstring, removeCpGIslands, Double.parseDouble(cgisls), Double.parseDouble(cgiss), tfnamestr);
                }
            }
        }

    }

    /**
     * Scores the sequence against every matrix in logos by adding, at each position k, that base's
     * weight in column k; other characters add nothing. The sum is divided by the matrix's best
     * score from logoct, and names scoring strictly above errrate are returned in HashMap order. A
     * sequence longer than a matrix throws ArrayIndexOutOfBoundsException. Example: A weights 0.7
     * and 0.25 in a matrix whose best is 0.95 give "AA" a score of 1.0.
     */
    public ArrayList findCutMotif(String sequence, double errrate) {
        ArrayList motifnames = new ArrayList();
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
            computelogos = computelogos / mtflogoct[1];

            if (computelogos > errrate) {
                motifnames.add(motifname);
            }

        }
        return motifnames;
    }

// Methods that score motif matches, split exon, intron and UTR coordinate lists, measure
// coverage against point mutations, and locate transcripts in the reference gene list and
// their promoter neighbours.

    // find the best motif match according to weight matrix.
    public String findBestCutMotif(String tmp, double matrixMinScore)
    {
        Iterator itr1;

        // Best starts at 0 and must be beaten strictly, so a motif wins only with a positive score
        // that also reaches matrixMinScore; ties keep the first seen in HashMap order, and no
        // qualifying motif returns "".
        double matrixBestScore = 0.0;
        String matrixBestMotif = "", motif;

        itr1 = logos.keySet().iterator();
        while(itr1.hasNext())
        {
            motif = (String)itr1.next();
            double [][] logo =  (double [][])logos.get(motif);
            double [] ct =  (double [])logoct.get(motif);

            double score = 0;

            for(int i=0;i<tmp.length();i++) {

                switch(tmp.charAt(i)) {
                    case 'C':
                        score += logo[1][i];
                        break;
                    case 'G':
                        score += logo[2][i];
                        break;
                    case 'A':
                        score += logo[0][i];
                        break;
                    case 'T':
                        score += logo[3][i];
                        break;
                }
            }

            // find max score.
            score = score/ct[1];
            if(score >= matrixMinScore) {
                 if(score> matrixBestScore) {
                     matrixBestScore = score;
                     matrixBestMotif = motif;
                 }
            }
        }
        return matrixBestMotif;
    }


    /**
     * Returns, as start, end string pairs, the parts of exons strictly between start1 and start2,
     * widened to start1 when it equals promoterstart or to start2 when it equals txend. exonRegion
     * must be ascending start, end pairs. Example with exons 5000..5300 and 5500..6000, start1
     * 5099 and start2 5900: the first exon gives 5100..5300, flag carries on, and the second gives
     * 5500..5899. readrefGenemod passes UTR bounds, so the result is the coding part of each exon.
     */
    public ArrayList findexonRegion(ArrayList exonRegion,int promoterstart, int start1, int start2,int txend)
    {
        ArrayList utrRegion = new ArrayList();
        int i,j = exonRegion.size()/2;
        boolean flag = false;
        int exonstart, exonend;
        int nextexonstart;


        NEXTEXON:
        for(i=0;i<j; i++)
        {
                exonstart = Integer.parseInt((String)exonRegion.get(i*2));
                exonend = Integer.parseInt((String)exonRegion.get(i*2+1));

                // Exons before the last can read the next exon's start, which lets the code tell
                // whether start1 or start2 falls in the intron after this exon.
                if(i<j-1)
                {
                        nextexonstart = Integer.parseInt((String)exonRegion.get(i*2+2));
                        if(exonstart<=start1&&start1<=exonend)
                        {
                             // Both bounds inside one exon give a single piece, provided start1+1
                             // is below start2-1, and the scan ends.
                             if(exonstart<=start2&&start2<=exonend)//in this range
                             {
                                if(start1+1<start2-1) {
                                    if(promoterstart==start1) //if start1 is the same as promoterstart
                                        utrRegion.add(String.valueOf(start1));
                                    else
                                        utrRegion.add(String.valueOf(start1+1));
                                    if(start2==txend)
                                    {
                                        utrRegion.add(String.valueOf(start2));
                                        break NEXTEXON;
                                    }
                                    else
                                        utrRegion.add(String.valueOf(start2-1));
                                }
                                // Reached when that single piece would be too short, so nothing is
                                // added and the scan ends.
                                break NEXTEXON;
                             }
                             else if(exonend<=start2&&start2<=nextexonstart) //in this range
                             {
                                // start2 lies in the intron after this exon, so the piece runs to
                                // this exon's end and the scan ends.
                                if(start1+1<exonend) {
                                    if(promoterstart==start1) //if start1 is the same as promoterstart
                                        utrRegion.add(String.valueOf(start1));
                                    else
                                        utrRegion.add(String.valueOf(start1+1));
                                    utrRegion.add(String.valueOf(exonend));
                                    }
                                    break NEXTEXON;
                             }
                             else
                                { //out of the range
                                    if(start1+1<exonend) {
                                        if(promoterstart==start1) //if start1 is the same as promoterstart
                                            utrRegion.add(String.valueOf(start1));
                                        else
                                            utrRegion.add(String.valueOf(start1+1));
                                        utrRegion.add(String.valueOf(exonend));
                                    }
                                  // start2 lies further on, so flag marks that later exons belong
                                  // to the result until start2 is reached.
                                  flag = true;
                                }

                        }
                        else
                        {
                                // start1 lies in the intron after this exon: a start2 in the same
                                // intron leaves no coding exon at all; otherwise flag turns on so
                                // the next exon is taken from its start.
                                if(exonend <= start1 && start1 <= nextexonstart) //if start1 is in intron
                                {
                                    if(exonend<=start2&&start2<=nextexonstart) //if start2 is in the same intron
                                        break NEXTEXON;
                                    else
                                        flag = true;
                                }
                                else if(flag)
                                {
                                    // With flag on, the exon holding start2 is cut at start2-1 (or
                                    // start2 when it equals txend), an exon followed by the intron
                                    // holding start2 is taken whole and ends the scan, and other
                                    // exons are taken whole.
                                    if(exonstart<=start2&&start2<=exonend)
                                    {
                                         if(exonstart<start2-1) {
                                             utrRegion.add(String.valueOf(exonstart));
                                             if(start2==txend)
                                             {
                                                 utrRegion.add(String.valueOf(start2));
                                                 break NEXTEXON;
                                             }
                                             else
                                                 utrRegion.add(String.valueOf(start2-1));
                                         }
                                        break NEXTEXON;
                                    }
                                    else if(exonend<=start2&&start2<=nextexonstart)
                                    {
                                         if(exonstart<exonend) {
                                             utrRegion.add(String.valueOf(exonstart));
                                             utrRegion.add(String.valueOf(exonend));
                                         }
                                        break NEXTEXON;
                                    }
                                    else
                                    {
                                         if(exonstart<exonend) {
                                             utrRegion.add(String.valueOf(exonstart));
                                             utrRegion.add(String.valueOf(exonend));
                                         }
                                    }
                                }




                            }
                      }
                else //if i==j-1
                    {
                        // The last exon has no next start, so only containment of start1 and
                        // start2 is tested; under flag, a start2 past this exon's start takes the
                        // whole exon.
                        if(exonstart<=start1&&start1<=exonend)
                        {
                                if(exonstart<=start2&&start2<=exonend)//in this range
                                {
                                        if(start1+1<start2-1) {
                                            if(promoterstart==start1) //if start1 is the same as promoterstart
                                                utrRegion.add(String.valueOf(start1));
                                            else
                                                utrRegion.add(String.valueOf(start1+1));
                                            if(start2==txend)
                                            {
                                                utrRegion.add(String.valueOf(start2));
                                                break NEXTEXON;
                                            }
                                            else
                                                utrRegion.add(String.valueOf(start2-1));
                                        }
                                } else { //out of the range
                                      if(start1+1<exonend) {
                                          if(promoterstart==start1) //if start1 is the same as promoterstart
                                              utrRegion.add(String.valueOf(start1));
                                          else
                                              utrRegion.add(String.valueOf(start1+1));
                                          utrRegion.add(String.valueOf(exonend));
                                      }
                                }
                        }
                        else if(flag)
                            {
                                    if(exonstart<=start2 && start2<=exonend)
                                    {
                                         if(exonstart<start2-1) {
                                             utrRegion.add(String.valueOf(exonstart));
                                         if(start2==txend)
                                             {
                                                 utrRegion.add(String.valueOf(start2));
                                                 break NEXTEXON;
                                             }
                                         else
                                                 utrRegion.add(String.valueOf(start2-1));
                                         }
                                        break NEXTEXON;
                                    }
                                    else if(start2 > exonstart)
                                    {
                                         if(exonstart<exonend) {
                                             utrRegion.add(String.valueOf(exonstart));
                                             utrRegion.add(String.valueOf(exonend));
                                         }

                                    }
                          }
                   }

        }//NEXTEXON

    return utrRegion;

    }

     // gaps before the first exon, between consecutive exons and after the last exon
     public ArrayList findintronRegion(ArrayList exonRegion,int promoterstart, int start1, int start2,int txend)
     {
            // The leading gap start1+1 to first start-1 and the trailing gap last end+1 to
            // start2-1 are added only when non-empty, while gaps between exons are always added.
            // Example: pieces 5100..5300 and 5500..5899 with start1 5099 and start2 5900 give only
            // 5301..5499.
            ArrayList intronRegion = new ArrayList();
            int i,j = exonRegion.size()/2;
            int endsub ,exonstart,exonend;

            for(i=0; i<j; i++) {
                exonstart = Integer.parseInt((String)exonRegion.get(i*2));
                exonend = Integer.parseInt((String)exonRegion.get(i*2+1));
                if(i==0 ) {
                   if(start1+1<exonstart) {
                     intronRegion.add(String.valueOf(start1+1));
                     intronRegion.add(String.valueOf(exonstart-1));
                    }
                   if(i==j-1) {
                      if(exonend<(start2-1)) {
                         intronRegion.add(String.valueOf(exonend+1));
                         intronRegion.add(String.valueOf(start2-1));
                       }
                   }
                   else {
                    endsub = Integer.parseInt((String)exonRegion.get(i*2+2));
                    intronRegion.add(String.valueOf(exonend+1));
                    intronRegion.add(String.valueOf(endsub-1));
                  }
                }
                else {
                 if(i==j-1) {
                    if(exonend<(start2-1)) {
                        intronRegion.add(String.valueOf(exonend+1));
                        intronRegion.add(String.valueOf(start2-1));
                     }
                 }
                 else{
                    endsub = Integer.parseInt((String)exonRegion.get(i*2+2));
                    intronRegion.add(String.valueOf(exonend+1));
                    intronRegion.add(String.valueOf(endsub-1));
                  }
                }
            }

            return intronRegion;
     }

     /**
      * Returns exons from the first up to and including the one holding start2, that last one cut
      * at start2. If start2 lies in no exon every exon is returned.
      */
     public ArrayList find5utrRegion(ArrayList exonRegion, int num, int start2)
     {
         ArrayList utrRegion = new ArrayList();
         int i,j=exonRegion.size()/2;
         int tmpstart, tmpend;
         for(i=0;i<j;i++)
         {
                 tmpstart =Integer.parseInt((String)exonRegion.get(i*2));
                 tmpend=Integer.parseInt((String)exonRegion.get(i*2+1));
                 if(tmpstart<=start2&&start2<=tmpend)
                 {

                  utrRegion.add(String.valueOf(tmpstart));
                  utrRegion.add(String.valueOf(start2));
                  break;
                 }
                 utrRegion.add(String.valueOf(tmpstart));
                 utrRegion.add(String.valueOf(tmpend));
         }

         return utrRegion;
     }
         
     /**
      * Returns exons from the one holding start2 onward, the first cut to begin at start2. If
      * start2 lies in no exon the result is empty, since flag never turns on.
      */
     public ArrayList find3utrRegion(ArrayList exonRegion, int start2, int txend)
     {
         ArrayList utrRegion = new ArrayList();
         int i,j=exonRegion.size()/2;
         boolean flag=false;
         int tmpstart, tmpend;
         for(i=0;i<j;i++)
         {
                 tmpstart =Integer.parseInt((String)exonRegion.get(i*2));
                 tmpend=Integer.parseInt((String)exonRegion.get(i*2+1));
                 if(tmpstart<=start2&&start2<=tmpend)
                 {
                  flag=true;

                  utrRegion.add(String.valueOf(start2));
                  utrRegion.add(String.valueOf(tmpend));

                 }
                 else if(flag)
                      {
                              utrRegion.add(String.valueOf(tmpstart));
                              utrRegion.add(String.valueOf(tmpend));
                       }
         }

        return utrRegion;
     }
     
     
    /**
     * True when end2 lies in any start, end pair, both ends inclusive.
     */
    public boolean inUtrcheck(ArrayList utrRegion,int end2)
     {
         boolean flag = false;
         int tmpstart, tmpend, j=utrRegion.size()/2,i;
         for(i=0;i<j;i++)
           {
            tmpstart =Integer.parseInt((String)utrRegion.get(i*2));
            tmpend=Integer.parseInt((String)utrRegion.get(i*2+1));
            if(tmpstart<=end2&&end2<=tmpend)
           {
             flag = true;
             break;
           }
           }

        return flag;
     }

     /**
      * Sums inclusive spans: 5100, 5300, 5500, 5899 gives 201 + 400 = 601. An empty list gives 0.
      */
     public int findlength(ArrayList utrRegion)
     {
         int i, j=utrRegion.size()/2;
         int utrStart, utrEnd;
        int len = 0;

      if(utrRegion!=null)
      {
         for(i=0;i<j;i++)
         {
          utrStart=Integer.parseInt((String)utrRegion.get(i*2));
          utrEnd=Integer.parseInt((String)utrRegion.get(i*2+1));
          len += (utrEnd-utrStart+1);
         }
      }

        return len;
     }

     /**
      * Returns false when more than 25 percent of the h1 calls inside the region have h below 3.
      * Calls must be sorted by position, since the scan stops at the first call past the region's
      * last end. Examples: 1 low call of 3 is 33.3 percent and gives false; 1 of 4 is exactly 25
      * and gives true. With no calls inside, 0/0 is NaN, the comparison fails and the result is
      * true. An empty region throws on exons[0] when h1pointMutations has entries.
      */
     public boolean h1CoverageMask(ArrayList utrRegion, String name) {

         int i, j2=utrRegion.size()/2;
         int pos, h;
         double c2 = 0;  // number of mutations inside the region
         double c = 0;  // number of those with h below 3
         int [] exons = new int[j2*2];
         Meth1 tmpMeth1 = null;

         for(int x=0;x<j2;x++) {
             exons[x*2] = Integer.parseInt((String)utrRegion.get(x*2));
             exons[x*2+1] = Integer.parseInt((String)utrRegion.get(x*2+1));
         }




         NEXTMUT:
         for(i=0; i<h1pointMutations.size();i++) {
             tmpMeth1 = (Meth1)h1pointMutations.get(i);
             pos = tmpMeth1.pos;
             h = tmpMeth1.h;
             
             // Calls outside the region's outer bounds are skipped until one lies at or after its
             // start, which then means past its end and ends the scan; calls in gaps between pairs
             // fall through uncounted.
             if(pos >= exons[0] && pos <= exons[exons.length-1]) {
                 for(int x=0;x<j2;x++) {

               
                    if(pos >= exons[x*2] && pos <= exons[x*2+1]) {
                        c2++;
                        if(h < 3 ) {
                            c++;
                        }
                        continue NEXTMUT;
                    }
                 }
             }
             else if(pos >= exons[0]) // past the end of the region
                 break NEXTMUT;
         }

         // Example: c 1 and c2 4 give 25.0, which is not above 25, so the region is accepted.
         double val = (c*100.0) / c2;
         if(name.equals("NM_152584"))
           System.out.println("h1coverage check: "+c+"   "+c2);

         if(val > 25.0 )
         {
           return false;
         }
         return true;

     }

     /**
      * Same test as h1CoverageMask, run over i90pointMutations.
      */
     public boolean i90CoverageMask(ArrayList utrRegion, String name) {

         int i, j2=utrRegion.size()/2;
         int pos, h;
         double c2 = 0;  // number of mutations inside the region
         double c = 0;  // number of those with h below 3
         int [] exons = new int[j2*2];
         Meth1 tmpMeth1 = null;

         for(int x=0;x<j2;x++) {
             exons[x*2] = Integer.parseInt((String)utrRegion.get(x*2));
             exons[x*2+1] = Integer.parseInt((String)utrRegion.get(x*2+1));
         }




         NEXTMUT:
         for(i=0; i<i90pointMutations.size();i++) {
             tmpMeth1 = (Meth1)i90pointMutations.get(i);
             pos = tmpMeth1.pos;
             h = tmpMeth1.h;
             
             if(pos >= exons[0] && pos <= exons[exons.length-1]) {
                 for(int x=0;x<j2;x++) {

                    if(pos >= exons[x*2] && pos <= exons[x*2+1]) {
                        c2++;
                        if(h < 3) {
                            c++;
                        }
                        continue NEXTMUT;
                    }
                 }
             }
             else if(pos >= exons[0]) // past the end of the region
                 break NEXTMUT;
         }

         double val = (c*100.0) / c2;
         if(name.equals("NM_152584"))
           System.out.println("i90coverage check: "+c+"   "+c2);


         if(val > 25.0)  {
             return false;
         }
        return true;

     }

     /**
      * Linear search of refGenelist for the entry matching a mrnas record's name, chromosome,
      * strand, start and end; returns its index or -1. Both come from the same readrefGene line,
      * so a record finds a matching entry.
      */
     public int findTr(String trname, ArrayList trline) {
         String chr = (String)trline.get(0);
         char strand = ((String)trline.get(4)).charAt(0);
         int trst = Integer.parseInt((String)trline.get(2));
         int trend = Integer.parseInt((String)trline.get(3));
         RefTr3 tmpRefTr = null;
         for(int i=0;i<FilterDNAAtoG.refGenelist.size();i++) {
             tmpRefTr = (RefTr3)FilterDNAAtoG.refGenelist.get(i);
                if(tmpRefTr.trname.equals(trname) && tmpRefTr.chromosome.equals(chr) && tmpRefTr.strand == strand && tmpRefTr.trst == trst && tmpRefTr.trend == trend)
                    return i;
         }

         return -1;
     }
     
     /**
      * Returns the end of the nearest earlier refGenelist entry, in list order, on the same
      * chromosome that ends before this record's start, or -1. When findTr gives -1 the loop
      * starts at -2 and the result is -1.
      */
     public int findposPromoterinds(ArrayList trline, String name) {
         String chr = (String)trline.get(0);
         int trst = Integer.parseInt((String)trline.get(2));
         int index = findTr(name,trline);
         if(index < 0)
         System.out.println("trname not in refGenelist "+name);
         int i;
         RefTr3 tmpRefTr = null;
         for(i=index-1;i>=0;i--) {
             tmpRefTr = (RefTr3)FilterDNAAtoG.refGenelist.get(i);
             if(tmpRefTr.chromosome.equals(chr) && tmpRefTr.trend < trst)
                 break;
         }
         if(i < 0) return -1;
         
         return ((RefTr3)FilterDNAAtoG.refGenelist.get(i)).trend;
         
     }

     /**
      * Returns the start of the nearest later refGenelist entry on the same chromosome that starts
      * after this record's end, or -1 when none. When findTr gives -1 the scan begins at index 0
      * and covers the whole list.
      */
     public int findnegPromoterinds(ArrayList trline, String name) {
         String chr = (String)trline.get(0);
         int trend = Integer.parseInt((String)trline.get(3));
         int index = findTr(name,trline);
         if(index < 0)
         System.out.println("trname neg not in refGenelist "+name);
         int i;
         RefTr3 tmpRefTr = null;
         for(i=index+1;i<FilterDNAAtoG.refGenelist.size();i++) {
             tmpRefTr = (RefTr3)FilterDNAAtoG.refGenelist.get(i);
             if(tmpRefTr.chromosome.equals(chr) && tmpRefTr.trst > trend)
                 break;
         }
         if(i > FilterDNAAtoG.refGenelist.size()-1) return -1;

         return ((RefTr3)FilterDNAAtoG.refGenelist.get(i)).trst;

     }


    /**
     * Orders Loc1 by position, ascending. The lists it sorts hold one Loc1 per position, because
     * cvr_realcvr and mapp prevent duplicates, so equal positions do not meet here.
     */
    private class LocComparator implements Comparator {

        @Override
        public int compare(final Object o1, final Object o2) {
            if (((Loc1) o1).position < ((Loc1) o2).position) {
                return -1;
            }
            return 1;
        }
    }    
    /**
     * For a plus-strand transcript, gathers methylation from promoter start to transcript end. It
     * first keeps the tfnamestr chromatin states on chrname overlapping that span and stops when
     * there are none. It then scans the fifteen sample lists from the indexes setmethstpos stored,
     * merges calls into one Loc1 per position, and for each position in order appends the mean and
     * standard deviation of the fifteen methylation fractions to allmethavesd. Finally every CpG
     * in the span with no call appends {0, 0}.
     */
    public void expcomputeRelativeMethylPostrandSeqmotif(CharSequence trname, final mRNA3 mr, final ArrayList proms, final int isoid, final String chrname, final int left, final int right, final double beta, final double methylcutoff, final String motifstring, final boolean removeCpGIslands, final double cgisls, final double cgiss, final String tfnamestr) {
        int promst = mr.reftr.promst;
        int trend = mr.reftr.trend;
        
        // tfnamestr must be a readChrostatefile key; otherwise get returns null and the next line
        // throws NullPointerException.
        HashMap<String, ArrayList> chrstates = ((HashMap<String, ArrayList>) this.tfbindlocs.get(tfnamestr));
        ArrayList chridxs = new ArrayList();
        
        if (chrstates.get(chrname) != null) {
            chridxs = chrstates.get(chrname);
        }
        
        ArrayList promsstates = new ArrayList();
        // chromatin states are sorted by start, so stop once one starts past the promoter region
        for (int i = 0; i < chridxs.size(); i++) {
            final CState cst = ((CState) chridxs.get(i));
            // Together the branches keep a state when pos2 >= promst and pos1 <= trend, which is
            // an overlap test. Example with promst 100 and trend 200: [50,120] is kept, [50,90]
            // is skipped and the scan goes on, [150,300] is kept, and [210,260] ends the scan.
            if (cst.pos1 < promst) {
                if (promst <= cst.pos2 && cst.pos2 <= trend) {
                    promsstates.add(cst);
                }
                else if (trend < cst.pos2) {
                    promsstates.add(cst);
                }
            }
            else {
                if (promst <= cst.pos1 && cst.pos1 <= trend) {
                    if (promst <= cst.pos2 && cst.pos2 <= trend) {
                        promsstates.add(cst);
                    }
                    else if (trend < cst.pos2) {
                        promsstates.add(cst);
                    }
                }
                else {
                    // Reached only when pos1 > trend. Given the start order, no later state can
                    // overlap.
                    break;
                }
            }
        }
        if (promsstates.size() > 0) {
            final ArrayList allmeth3 = new ArrayList();
            final HashMap cvr_realcvr = new HashMap();
            final ArrayList adiposemeth = new ArrayList();
            final int adiposeidx = mr.reftr.adiposest;
            Meth1 meth41 = null;
            // Slot 0 of inds is this sample. adiposemeth keeps only the calls that pass the
            // filters, in list order.
            for (int i2 = adiposeidx; i2 < FilterDNAAtoG.adiposepointMutations.size(); ++i2) {
                meth41 = (Meth1) FilterDNAAtoG.adiposepointMutations.get(i2);
                final int meth41pos = meth41.pos;
                // Calls before promst are passed over, since the stored start index may sit
                // slightly early; the first call past trend ends the scan, which relies on
                // position order.
                if (promst <= meth41pos) {
                    if (meth41pos > trend) {
                        break;
                    }
                    // With island removal on, a call inside a CpG island is skipped entirely and
                    // gets no slot; otherwise the same bookkeeping runs without the check.
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth41pos)) {
                            continue;
                        }
                        adiposemeth.add(meth41);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth41pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth41pos);
                            // Stores an index into adiposemeth, not into the static list. The same
                            // holds for every slot below.
                            loc2.inds[0] = adiposemeth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            // If one sample has two calls at the same position, the later one
                            // overwrites the slot. The earlier one stays in adiposemeth but is
                            // never read.
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[0] = adiposemeth.size() - 1;
                        }
                    }
                    else {
                        adiposemeth.add(meth41);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth41pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth41pos);
                            loc2.inds[0] = adiposemeth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[0] = adiposemeth.size() - 1;
                        }
                    }
                }
            }
            final ArrayList ipscmeth = new ArrayList();
            // Same scan for the ipsc list, filling slot 1.
            final int ipscidx = mr.reftr.ipscst;
            Meth1 meth42 = null;
            for (int i3 = ipscidx; i3 < FilterDNAAtoG.ipscpointMutations.size(); ++i3) {
                meth42 = (Meth1) FilterDNAAtoG.ipscpointMutations.get(i3);
                final int meth42pos = meth42.pos;
                if (promst <= meth42pos) {
                    if (meth42pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth42pos)) {
                            continue;
                        }
                        ipscmeth.add(meth42);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth42pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth42pos);
                            loc2.inds[1] = ipscmeth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[1] = ipscmeth.size() - 1;
                        }
                    }
                    else {
                        ipscmeth.add(meth42);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth42pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth42pos);
                            loc2.inds[1] = ipscmeth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[1] = ipscmeth.size() - 1;
                        }
                    }
                }
            }
            final ArrayList adsmeth = new ArrayList();
            // Same scan for the ads list, filling slot 2.
            final int adsidx = mr.reftr.adsst;
            for (int i4 = adsidx; i4 < FilterDNAAtoG.adspointMutations.size(); ++i4) {
                final Meth1 meth43 = (Meth1) FilterDNAAtoG.adspointMutations.get(i4);
                final int meth43pos = meth43.pos;
                if (promst <= meth43pos) {
                    if (meth43pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth43pos)) {
                            continue;
                        }
                        adsmeth.add(meth43);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth43pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth43pos);
                            loc2.inds[2] = adsmeth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[2] = adsmeth.size() - 1;
                        }
                    }
                    else {
                        adsmeth.add(meth43);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth43pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth43pos);
                            loc2.inds[2] = adsmeth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[2] = adsmeth.size() - 1;
                        }
                    }
                }
            }
            final ArrayList h1meth = new ArrayList();
            // Same scan for the h1 list, filling slot 3.
            final int h1idx = mr.reftr.h1st;
            for (int i5 = h1idx; i5 < FilterDNAAtoG.h1pointMutations.size(); ++i5) {
                final Meth1 meth44 = (Meth1) FilterDNAAtoG.h1pointMutations.get(i5);
                final int meth44pos = meth44.pos;
                if (promst <= meth44pos) {
                    if (meth44pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth44pos)) {
                            continue;
                        }
                        h1meth.add(meth44);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth44pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth44pos);
                            loc2.inds[3] = h1meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[3] = h1meth.size() - 1;
                        }
                    }
                    else {
                        h1meth.add(meth44);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth44pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth44pos);
                            loc2.inds[3] = h1meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[3] = h1meth.size() - 1;
                        }
                    }
                }
            }
            // Same scan for the ff1911 list, filling slot 4 from ff1911meth.
            final ArrayList ff1911meth = new ArrayList();
            final int ff1911idx = mr.reftr.ff1911st;
            for (int i6 = ff1911idx; i6 < FilterDNAAtoG.ff1911pointMutations.size(); ++i6) {
                final Meth1 meth45 = (Meth1) FilterDNAAtoG.ff1911pointMutations.get(i6);
                final int meth45pos = meth45.pos;
                if (promst <= meth45pos) {
                    if (meth45pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth45pos)) {
                            continue;
                        }
                        ff1911meth.add(meth45);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth45pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth45pos);
                            loc2.inds[4] = ff1911meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[4] = ff1911meth.size() - 1;
                        }
                    }
                    else {
                        ff1911meth.add(meth45);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth45pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth45pos);
                            loc2.inds[4] = ff1911meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[4] = ff1911meth.size() - 1;
                        }
                    }
                }
            }
            // Same scan for the ff197 list, filling slot 5.
            final ArrayList ff197meth = new ArrayList();
            final int ff197idx = mr.reftr.ff197st;
            for (int i7 = ff197idx; i7 < FilterDNAAtoG.ff197pointMutations.size(); ++i7) {
                final Meth1 meth46 = (Meth1) FilterDNAAtoG.ff197pointMutations.get(i7);
                final int meth46pos = meth46.pos;
                if (promst <= meth46pos) {
                    if (meth46pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth46pos)) {
                            continue;
                        }
                        ff197meth.add(meth46);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth46pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth46pos);
                            loc2.inds[5] = ff197meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[5] = ff197meth.size() - 1;
                        }
                    }
                    else {
                        ff197meth.add(meth46);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth46pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth46pos);
                            loc2.inds[5] = ff197meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[5] = ff197meth.size() - 1;
                        }
                    }
                }
            }
            // Same scan for the ff69 list, filling slot 6.
            final ArrayList ff69meth = new ArrayList();
            final int ff69idx = mr.reftr.ff69st;
            for (int i8 = ff69idx; i8 < FilterDNAAtoG.ff69pointMutations.size(); ++i8) {
                final Meth1 meth47 = (Meth1) FilterDNAAtoG.ff69pointMutations.get(i8);
                final int meth47pos = meth47.pos;
                if (promst <= meth47pos) {
                    if (meth47pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth47pos)) {
                            continue;
                        }
                        ff69meth.add(meth47);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth47pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth47pos);
                            loc2.inds[6] = ff69meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[6] = ff69meth.size() - 1;
                        }
                    }
                    else {
                        ff69meth.add(meth47);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth47pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth47pos);
                            loc2.inds[6] = ff69meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[6] = ff69meth.size() - 1;
                        }
                    }
                }
            }
            // Same scan for the h9 list, filling slot 7.
            final ArrayList h9meth = new ArrayList();
            final int h9idx = mr.reftr.h9st;
            for (int i9 = h9idx; i9 < FilterDNAAtoG.h9pointMutations.size(); ++i9) {
                final Meth1 meth48 = (Meth1) FilterDNAAtoG.h9pointMutations.get(i9);
                final int meth48pos = meth48.pos;
                if (promst <= meth48pos) {
                    if (meth48pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth48pos)) {
                            continue;
                        }
                        h9meth.add(meth48);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth48pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth48pos);
                            loc2.inds[7] = h9meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[7] = h9meth.size() - 1;
                        }
                    }
                    else {
                        h9meth.add(meth48);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth48pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth48pos);
                            loc2.inds[7] = h9meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[7] = h9meth.size() - 1;
                        }
                    }
                }
            }
            // Same scan for the i90 list, filling slot 8.
            final ArrayList i90meth = new ArrayList();
            final int i90idx = mr.reftr.i90st;
            for (int i10 = i90idx; i10 < FilterDNAAtoG.i90pointMutations.size(); ++i10) {
                final Meth1 meth49 = (Meth1) FilterDNAAtoG.i90pointMutations.get(i10);
                final int meth49pos = meth49.pos;
                if (promst <= meth49pos) {
                    if (meth49pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth49pos)) {
                            continue;
                        }
                        i90meth.add(meth49);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth49pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth49pos);
                            loc2.inds[8] = i90meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[8] = i90meth.size() - 1;
                        }
                    }
                    else {
                        i90meth.add(meth49);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth49pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth49pos);
                            loc2.inds[8] = i90meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[8] = i90meth.size() - 1;
                        }
                    }
                }
            }
            // Same scan for the i90ipsc list, filling slot 9.
            final ArrayList i90ipscmeth = new ArrayList();
            final int i90ipscidx = mr.reftr.i90ipscst;
            for (int i11 = i90ipscidx; i11 < FilterDNAAtoG.i90ipscpointMutations.size(); ++i11) {
                final Meth1 meth50 = (Meth1) FilterDNAAtoG.i90ipscpointMutations.get(i11);
                final int meth50pos = meth50.pos;
                if (promst <= meth50pos) {
                    if (meth50pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth50pos)) {
                            continue;
                        }
                        i90ipscmeth.add(meth50);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth50pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth50pos);
                            loc2.inds[9] = i90ipscmeth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[9] = i90ipscmeth.size() - 1;
                        }
                    }
                    else {
                        i90ipscmeth.add(meth50);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth50pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth50pos);
                            loc2.inds[9] = i90ipscmeth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[9] = i90ipscmeth.size() - 1;
                        }
                    }
                }
            }
            // Same scan for the ffbmp4 list, filling slot 10.
            final ArrayList ffbmp4meth = new ArrayList();
            final int ffbmp4idx = mr.reftr.ffbmp4st;
            for (int i12 = ffbmp4idx; i12 < FilterDNAAtoG.ffbmp4pointMutations.size(); ++i12) {
                final Meth1 meth51 = (Meth1) FilterDNAAtoG.ffbmp4pointMutations.get(i12);
                final int meth51pos = meth51.pos;
                if (promst <= meth51pos) {
                    if (meth51pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth51pos)) {
                            continue;
                        }
                        ffbmp4meth.add(meth51);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth51pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth51pos);
                            loc2.inds[10] = ffbmp4meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[10] = ffbmp4meth.size() - 1;
                        }
                    }
                    else {
                        ffbmp4meth.add(meth51);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth51pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth51pos);
                            loc2.inds[10] = ffbmp4meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[10] = ffbmp4meth.size() - 1;
                        }
                    }
                }
            }
            // Same scan for the ff list, filling slot 11.
            final ArrayList ffmeth = new ArrayList();
            final int ffidx = mr.reftr.ffst;
            for (int i13 = ffidx; i13 < FilterDNAAtoG.ffpointMutations.size(); ++i13) {
                final Meth1 meth52 = (Meth1) FilterDNAAtoG.ffpointMutations.get(i13);
                final int meth52pos = meth52.pos;
                if (promst <= meth52pos) {
                    if (meth52pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth52pos)) {
                            continue;
                        }
                        ffmeth.add(meth52);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth52pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth52pos);
                            loc2.inds[11] = ffmeth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[11] = ffmeth.size() - 1;
                        }
                    }
                    else {
                        ffmeth.add(meth52);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth52pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth52pos);
                            loc2.inds[11] = ffmeth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[11] = ffmeth.size() - 1;
                        }
                    }
                }
            }
            // Same scan for the h1bmp4 list, filling slot 12.
            final ArrayList h1bmp4meth = new ArrayList();
            final int h1bmp4idx = mr.reftr.h1bmp4st;
            for (int i14 = h1bmp4idx; i14 < FilterDNAAtoG.h1bmp4pointMutations.size(); ++i14) {
                final Meth1 meth53 = (Meth1) FilterDNAAtoG.h1bmp4pointMutations.get(i14);
                final int meth53pos = meth53.pos;
                if (promst <= meth53pos) {
                    if (meth53pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth53pos)) {
                            continue;
                        }
                        h1bmp4meth.add(meth53);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth53pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth53pos);
                            loc2.inds[12] = h1bmp4meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[12] = h1bmp4meth.size() - 1;
                        }
                    }
                    else {
                        h1bmp4meth.add(meth53);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth53pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth53pos);
                            loc2.inds[12] = h1bmp4meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[12] = h1bmp4meth.size() - 1;
                        }
                    }
                }
            }
            // Same scan for the next list, filling slot 13.
            final ArrayList h9laurentmeth = new ArrayList();
            final int h9laurentidx = mr.reftr.h9laurentst;
            for (int i15 = h9laurentidx; i15 < FilterDNAAtoG.h9laurentpointMutations.size(); ++i15) {
                final Meth1 meth54 = (Meth1) FilterDNAAtoG.h9laurentpointMutations.get(i15);
                final int meth54pos = meth54.pos;
                if (promst <= meth54pos) {
                    if (meth54pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth54pos)) {
                            continue;
                        }
                        h9laurentmeth.add(meth54);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth54pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth54pos);
                            loc2.inds[13] = h9laurentmeth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[13] = h9laurentmeth.size() - 1;
                        }
                    }
                    else {
                        h9laurentmeth.add(meth54);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth54pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth54pos);
                            loc2.inds[13] = h9laurentmeth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[13] = h9laurentmeth.size() - 1;
                        }
                    }
                }
            }
            // Same scan for the hsf1 list, filling slot 14, the last slot.
            final ArrayList hsf1meth = new ArrayList();
            final int hsf1idx = mr.reftr.hsf1st;
            for (int i16 = hsf1idx; i16 < FilterDNAAtoG.hsf1pointMutations.size(); ++i16) {
                final Meth1 meth55 = (Meth1) FilterDNAAtoG.hsf1pointMutations.get(i16);
                final int meth55pos = meth55.pos;
                if (promst <= meth55pos) {
                    if (meth55pos > trend) {
                        break;
                    }
                    if (removeCpGIslands) {
                        if (this.insidecpg(chrname, meth55pos)) {
                            continue;
                        }
                        hsf1meth.add(meth55);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth55pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth55pos);
                            loc2.inds[14] = hsf1meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[14] = hsf1meth.size() - 1;
                        }
                    }
                    else {
                        hsf1meth.add(meth55);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth55pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth55pos);
                            loc2.inds[14] = hsf1meth.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[14] = hsf1meth.size() - 1;
                        }
                    }
                }
            }
            // Sorting merges the positions that each sample scan added in its own order into one
            // ascending sequence.
            Collections.sort(allmeth3, new LocComparator());
            // Each merged position fetches the call of every sample that has one, through that
            // sample's slot index.
            for (int i17 = 0; i17 < allmeth3.size(); ++i17) {
                final Loc1 rvsloc = (Loc1) allmeth3.get(i17);
                int nacount = 0;
                Meth1 adiposeh = null;
                if (rvsloc.inds[0] > -1) {
                    adiposeh = (Meth1) adiposemeth.get(rvsloc.inds[0]);
                }
                else {
                    ++nacount;
                }
                Meth1 ipsch = null;
                if (rvsloc.inds[1] > -1) {
                    ipsch = (Meth1) ipscmeth.get(rvsloc.inds[1]);
                }
                else {
                    ++nacount;
                }
                Meth1 adsh = null;
                if (rvsloc.inds[2] > -1) {
                    adsh = (Meth1) adsmeth.get(rvsloc.inds[2]);
                }
                else {
                    ++nacount;
                }
                Meth1 h1h = null;
                if (rvsloc.inds[3] > -1) {
                    h1h = (Meth1) h1meth.get(rvsloc.inds[3]);
                }
                else {
                    ++nacount;
                }
                Meth1 ff1911h = null;
                if (rvsloc.inds[4] > -1) {
                    ff1911h = (Meth1) ff1911meth.get(rvsloc.inds[4]);
                }
                Meth1 ff197h = null;
                if (rvsloc.inds[5] > -1) {
                    ff197h = (Meth1) ff197meth.get(rvsloc.inds[5]);
                }
                Meth1 ff69h = null;
                if (rvsloc.inds[6] > -1) {
                    ff69h = (Meth1) ff69meth.get(rvsloc.inds[6]);
                }
                Meth1 h9h = null;
                if (rvsloc.inds[7] > -1) {
                    h9h = (Meth1) h9meth.get(rvsloc.inds[7]);
                }
                Meth1 i90h = null;
                if (rvsloc.inds[8] > -1) {
                    i90h = (Meth1) i90meth.get(rvsloc.inds[8]);
                }
                Meth1 i90ipsch = null;
                if (rvsloc.inds[9] > -1) {
                    i90ipsch = (Meth1) i90ipscmeth.get(rvsloc.inds[9]);
                }
                Meth1 ffbmp4h = null;
                if (rvsloc.inds[10] > -1) {
                    ffbmp4h = (Meth1) ffbmp4meth.get(rvsloc.inds[10]);
                }
                Meth1 ffh = null;
                if (rvsloc.inds[11] > -1) {
                    ffh = (Meth1) ffmeth.get(rvsloc.inds[11]);
                }
                Meth1 h1bmp4h = null;
                if (rvsloc.inds[12] > -1) {
                    h1bmp4h = (Meth1) h1bmp4meth.get(rvsloc.inds[12]);
                }
                Meth1 h9laurenth = null;
                if (rvsloc.inds[13] > -1) {
                    h9laurenth = (Meth1) h9laurentmeth.get(rvsloc.inds[13]);
                }
                Meth1 hsf1h = null;
                if (rvsloc.inds[14] > -1) {
                    hsf1h = (Meth1) hsf1meth.get(rvsloc.inds[14]);
                }
                // Fractions are mc over h for present samples and 0 for absent ones, so all
                // fifteen enter the mean: two samples at 8/10 and 6/10 give 1.4/15, about 0.093.
                // An h of 0 gives NaN or Infinity.
                final double[] hmcstr = new double[15];
                for (int i18 = 0; i18 < hmcstr.length; ++i18) {
                    switch (i18) {
                        case 0: {
                            if (adiposeh != null) {
                                hmcstr[0] = adiposeh.mc * 1.0 / (adiposeh.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 1: {
                            if (ipsch != null) {
                                hmcstr[1] = ipsch.mc * 1.0 / (ipsch.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 2: {
                            if (adsh != null) {
                                hmcstr[2] = adsh.mc * 1.0 / (adsh.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 3: {
                            if (h1h != null) {
                                hmcstr[3] = h1h.mc * 1.0 / (h1h.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 4: {
                            if (ff1911h != null) {
                                hmcstr[4] = ff1911h.mc * 1.0 / (ff1911h.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 5: {
                            if (ff197h != null) {
                                hmcstr[5] = ff197h.mc * 1.0 / (ff197h.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 6: {
                            if (ff69h != null) {
                                hmcstr[6] = ff69h.mc * 1.0 / (ff69h.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 7: {
                            if (h9h != null) {
                                hmcstr[7] = h9h.mc * 1.0 / (h9h.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 8: {
                            if (i90h != null) {
                                hmcstr[8] = i90h.mc * 1.0 / (i90h.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 9: {
                            if (i90ipsch != null) {
                                hmcstr[9] = i90ipsch.mc * 1.0 / (i90ipsch.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 10: {
                            if (ffbmp4h != null) {
                                hmcstr[10] = ffbmp4h.mc * 1.0 / (ffbmp4h.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 11: {
                            if (ffh != null) {
                                hmcstr[11] = ffh.mc * 1.0 / (ffh.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 12: {
                            if (h1bmp4h != null) {
                                hmcstr[12] = h1bmp4h.mc * 1.0 / (h1bmp4h.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 13: {
                            if (h9laurenth != null) {
                                hmcstr[13] = h9laurenth.mc * 1.0 / (h9laurenth.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 14: {
                            if (hsf1h != null) {
                                hmcstr[14] = hsf1h.mc * 1.0 / (hsf1h.h * 1.0);
                                break;
                            }
                            break;
                        }
                    }
                }
                // calmeansd gives the population mean and standard deviation, and insideChroState
                // stores them as floats, one entry per merged position.
                final double[] avesd = this.calmeansd(hmcstr);
                this.insideChroState(rvsloc.position, promsstates, avesd);
            }
            // CpG sites in the region without any methylation call get an empty entry
            for (int pos = promst; pos <= trend; ++pos) {
                if (cvr_realcvr.containsKey(String.valueOf(pos))) {
                    continue;
                }
                if (removeCpGIslands) {
                    if (this.insidecpg(chrname, pos)) {
                        continue;
                    }
                    // Only CpGs, a C followed by a G, count; reading pos + 1 means chrseq must
                    // reach trend + 1.
                    if (FilterDNAAtoG.chrseq[pos] == 'C' || FilterDNAAtoG.chrseq[pos] == 'c') {
                        if (FilterDNAAtoG.chrseq[pos + 1] == 'G' || FilterDNAAtoG.chrseq[pos + 1] == 'g') {
                            this.allmethavesd.add(new float[2]);
                        }
                    }
                }
                else {
                    // Without island removal the same CpG test applies, written as two early
                    // exits.
                    if (FilterDNAAtoG.chrseq[pos] != 'C' && FilterDNAAtoG.chrseq[pos] != 'c') {
                        continue;
                    }
                    if (FilterDNAAtoG.chrseq[pos + 1] != 'G' && FilterDNAAtoG.chrseq[pos + 1] != 'g') {
                        continue;
                    }
                    this.allmethavesd.add(new float[2]);
                }
            }
        }
    }

  /**
   * Narrows cpgdatapt[0] and cpgdatapt[1] to float and appends them to allmethavesd as a new pair.
   */
  public void insideChroState(int cpgi, ArrayList chrstates, double[] cpgdatapt){
       float[] pair=new float[2];
       pair[0]=(float)cpgdatapt[0];
       pair[1]=(float)cpgdatapt[1];
       allmethavesd.add(pair);
  }

/**
 * Counts one hit per chromatin state whose window contains cpgi, in the bin findbinabsdist gives
 * for cpgi's offset from the window middle. chostate "low" uses condition's first distribution
 * array and "high" its second; any other value leaves w2 null and nothing is counted. condition
 * must be a motifmatchedDist key.
 */
public void overlapChroState(int cpgi, ArrayList chrstates, int pos,String condition,String chostate,mRNA3 elegene,char strand){
       double[] w2=null;
       if(chostate.equals("low"))
            w2=((double[])(((ArrayList)motifmatchedDist.get(condition)).get(0)));
       else if(chostate.equals("high"))
            w2=((double[])(((ArrayList)motifmatchedDist.get(condition)).get(1))); 
         int diffdist;
         int middle;
         int tmpdist;
         int pos1,pos2; 
               for(int s=0;s<chrstates.size();s++){
               diffdist=((CState)chrstates.get(s)).pos2-((CState)chrstates.get(s)).pos1;
               // middle uses integer division: a state 100..201 has middle 100 + 101/2 = 150.
               middle=((CState)chrstates.get(s)).pos1+(((CState)chrstates.get(s)).pos2-((CState)chrstates.get(s)).pos1)/2;  
               pos1=((CState)chrstates.get(s)).pos1;
               pos2=((CState)chrstates.get(s)).pos2;
           // long states are reduced to a 2000 bp window around their middle
           if(diffdist>2000){
               pos1=middle-1000;
               pos2=middle+1000;
           }
          if(condition.indexOf("Promoter")<0){
             if(pos1<=cpgi && cpgi<=pos2){
                
                tmpdist=findbinabsdist(pos1,pos2,cpgi);
              if(chostate.equals("low") || chostate.equals("high"))
                   w2[tmpdist]+=1.0;
             
           }
         }
          else{
              if(pos1<=cpgi && cpgi<=pos2){
                tmpdist=findbinabsdist(pos1,pos2,cpgi);
              if(chostate.equals("low") || chostate.equals("high"))
                   w2[tmpdist]+=1.0;
            }
          }
           
           }

}
/**
 * Scans the chromosome's intervals in order: false at the first interval starting after i, true
 * when an interval starting at or before i ends at or after it. Intervals must be sorted by start.
 * Example with 100..200 and 300..400: 250 gives false, 350 and 400 give true. An unknown
 * chromosome leaves alcpgs null and throws NullPointerException.
 */
public boolean insidecpg(String chrm,int i){
            ArrayList alcpgs=(ArrayList)cpgs.get(chrm);
           for(int b=0;b<alcpgs.size();b++){
                if(((int[])(alcpgs.get(b)))[0]>i)
                    return false;
                 else{
                     if(i<=((int[])(alcpgs.get(b)))[1])
                          return true;
                 }    
           }
         return false;
}
 
/**
 * Adds one count to w for each CpG from pos1 to pos2 of the state, binned by offset from the state
 * middle. With incpg, positions inside CpG islands are not binned but counted, every such position
 * whether or not it is a CpG, and that count is returned; without incpg the result is 0. The state
 * is not trimmed, so on long states positions more than about 500 bases from the middle pile into
 * bins 0 and 20. w needs 21 slots and chrseq must reach pos2 + 1.
 */
public int setnormcpgnew(double[] w,CState chrstates,mRNA3 rand,String chromat,char strandre,boolean incpg    ){
           int pos1=chrstates.pos1;
           int pos2=chrstates.pos2;
           int cCount=0;
          String tstr= rand.reftr.chromosome.toString().trim();
          for(int j=pos1;j<pos2+1;j++){
               if(incpg){
                    if(!insidecpg(tstr,j)){
                        if(((chrseq[j]=='C' || chrseq[j]=='c') && (chrseq[j+1]=='G' || chrseq[j+1]=='g')) )
                             w[findbinabsdist(pos1,pos2,j)]+=1.0;
                    }    
                    else cCount++;
               }
          else{   if(((chrseq[j]=='C' || chrseq[j]=='c') && (chrseq[j+1]=='G' || chrseq[j+1]=='g')) )
                      w[findbinabsdist(pos1,pos2,j)]+=1.0;
               }
           }
       return cCount;
} 

// maps the signed distance of position from the middle of pos1..pos2 to a bin, capped to 0..20
public int  findbinabsdist(int pos1,int pos2,int position){
      // Bins are 47 bp wide and offset by 500, so the middle lands in bin 10. With position =
      // middle, 500/47 = 10. With position = middle + 500, 1000/47 = 21, which is capped to 20;
      // positions more than 500 before the middle are capped to 0.
      // Caller arrays therefore need at least 21 entries.
      int tmpdist=0;
      int binsize=47;
      int baseD=500;
      // dist is middle minus position. Example with middle 150: position 150 gives 500/47 = 10,
      // position 100 gives 450/47 = 9, and position 201 gives 551/47 = 11.
      int dist=(pos1+(pos2-pos1)/2-position);   
      if(dist<0){
          tmpdist=baseD-dist;
           tmpdist=tmpdist/binsize;
      }
      else{ 
          tmpdist=baseD-dist;
          tmpdist=tmpdist/binsize;
      }
       if(tmpdist>20)
           tmpdist=20;
       if(tmpdist<0)
           tmpdist=0;
       return tmpdist;

}
   
/**
 * Counts CpGs from pos1 to pos2 into w by offset from the middle, first trimming spans longer than
 * 2000 to middle plus or minus 1000: 0..5000 becomes 1500..3500. Bins use the trimmed bounds. w
 * needs 21 slots and chrseq must reach pos2 + 1.
 */
public void setnormcpg(double[] w,int pos1,int pos2){
            int diffpos=pos2-pos1;
            int middle=pos1+(pos2-pos1)/2;
            if(diffpos>2000){
                pos1=middle-1000;
                pos2=middle+1000;
            }
           
           for(int pi=pos1;pi<pos2+1;pi++){
             if(((chrseq[pi]=='C' || chrseq[pi]=='c') && (chrseq[pi+1]=='G' || chrseq[pi+1]=='g')) ){
                   w[findbinabsdist(pos1,pos2,pi)]+=1.0;
             }
           }

}


  /**
   * Clamps pos1 and pos2 into cstart..cend and returns, for each, 20 minus its distance from cend
   * in 45-base steps, capped so results stay 0..20. Example: cend 1000 with pos1 910 gives 90/45 =
   * 2, so 18; pos2 past cend is clamped to cend and gives 20.
   */
  public int  []findbinabsdistold(int pos1,int pos2,int cstart,int cend,int position){
      int tmpdist=0;
      int tmpdist2=0;
      int binsize=45;
      int dist=0;
      int dist2=0;
      int[] res=new int[2];
      if(pos1<cstart)
         pos1=cstart;
      
      if(pos2>cend)
         pos2=cend;
      dist=(cend-pos1);
      dist2=(cend-pos2);
      tmpdist=dist/binsize;
       if(tmpdist>20)
           tmpdist=20;
        res[0]=20-tmpdist;
        tmpdist2=dist2/binsize;
        if(tmpdist2>20)
              tmpdist2=20;
        res[1]=20-tmpdist2;
         return res;

}


/**
 * Bins pos over -1..1 into mod equal bins, clamped to 0..mod-1. Example with 20 bins: 0.05 gives
 * floor(1.05/0.1) = 10, 1.0 gives 20 and is clamped to 19, and -1.5 is clamped to 0.
 */
public int findbin(double pos,int mod){
       double upperbound=1;
                            double lowerbound=-1; 
                            double olddiff=(upperbound-lowerbound);
                            int bin =(int)Math.floor((pos-lowerbound)/(olddiff/(mod*1.0)));
                            if(bin>=mod) 
                                 bin=mod-1;
                             if(bin<0) 
                                bin=0;
                             return bin;
   }
/**
 * Same binning over lowerbound..upperbound: with 0..100 and 10 bins, 55 gives bin 5 and 100 is
 * clamped to 9.
 */
public int findbin(double pos,int mod,double upperbound,double lowerbound){
                        int bin =(int)Math.floor((pos-lowerbound)/((upperbound-lowerbound)/(mod*1.0)));
                            if(bin>=mod) 
                                 bin=mod-1;
                             if(bin<0) 
                                bin=0;
                             return bin;
 }


/**
 * True when exonp lies in any inclusive pair of reftr.exons, which readrefGenemod fills with
 * coding exon pieces, so UTR positions give false.
 */
public boolean checkinexonmod(int exonp,mRNA3 gene){
              int ei=gene.reftr.exons.length/2;
             for(int t=0;t<ei;t++){
                 if(gene.reftr.exons[t*2]<=exonp){
                      if(exonp<=gene.reftr.exons[t*2+1])
                              return true;
                 }
         } 
      return false;
}


/**
 * Same test over reftr.introns, the gaps readrefGenemod derives between those coding pieces.
 */
public boolean checkinintronmod(int exonp,mRNA3 gene){
      int ei=gene.reftr.introns.length/2;
             for(int t=0;t<ei;t++){
                 if(gene.reftr.introns[t*2]<=exonp){
                      if(exonp<=gene.reftr.introns[t*2+1])
                              return true;
                 }
         }
      return false;
}



	/**
	 * Mirror of the plus-strand computation for a minus-strand transcript, covering transcript
	 * start through promoter end, since on this strand the promoter lies above the gene. States
	 * overlapping that span are kept first; sample calls are then merged per position with the
	 * same slot layout, each merged position appends the mean and standard deviation of fifteen
	 * fractions to allmethavesd, and unmeasured CpGs append {0, 0}. Start indexes come from
	 * setmethstpos, which anchors minus-strand transcripts at trst.
	 */
	public void expcomputeRelativeMethylNegstrandSeqmotif(CharSequence trname, mRNA3 g, ArrayList proms,int isoid,String chr,int left,int right,double beta,double methylcutoff,String motifstring,boolean removeCpGIslands,double cgisls,double cgiss,String tfnamestr) {

		int trst=g.reftr.trst;
		int promend=g.reftr.promend;

		// tfnamestr must be a key of tfbindlocs, otherwise the next line throws
		// NullPointerException. A chromosome with no entry leaves the list empty, so nothing
		// further happens.
		HashMap chrstates=(HashMap)tfbindlocs.get(tfnamestr);
		ArrayList chridxs=new ArrayList();
		if (chrstates.get(chr)!=null)
			chridxs=(ArrayList)chrstates.get(chr);

		ArrayList promsstates=new ArrayList();
		// The states must be sorted by pos1 ascending, because the first state starting after
		// promend ends the scan. A state is kept when it overlaps the region, meaning pos2 >=
		// trst and pos1 <= promend. With trst=100 and promend=200, states 50-150 and 150-300
		// are kept, 50-90 is skipped, and 250-400 stops the loop.
		for (int m5=0;m5<chridxs.size();m5++)
		{
			CState tmp=(CState)chridxs.get(m5);
			if (tmp.pos1 < trst)
			{
				if (trst <= tmp.pos2 && tmp.pos2 <= promend)
					promsstates.add(tmp);
				else if (promend < tmp.pos2)
					promsstates.add(tmp);
			}
			else if (trst <= tmp.pos1 && tmp.pos1 <= promend)
			{
				if (trst <= tmp.pos2 && tmp.pos2 <= promend)
					promsstates.add(tmp);
				else if (promend < tmp.pos2)
					promsstates.add(tmp);
			}
			else 
				break;
		}

		//Only genes with at least one state of this type reaching into the promoter region are processed
		if (promsstates.size()>0)
		{
			ArrayList valueslocs=new ArrayList();
			HashMap mapp=new HashMap();
			ArrayList poss=new ArrayList();
			int adiposest=g.reftr.adiposest;
			// The scan starts at the index reftr holds for this sample. Entries before trst are
			// skipped, and the first entry beyond promend ends the loop, so the sample list must
			// be sorted by pos ascending. This sample owns slot 0 of inds.
			for (int i3=adiposest;i3<adiposepointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)adiposepointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;
					// Island removal drops calls inside CpG islands before they get a slot;
					// otherwise every call in the span is kept.
					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocs.add(tmpd);
							String ttmp=String.valueOf(tqp);
							// The first sample reporting a position creates its Loc1; later
							// samples fill their own slot in the same object, and a repeated
							// position within one sample overwrites its index with the later call.
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[0]=valueslocs.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[0]=valueslocs.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocs.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[0]=valueslocs.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[0]=valueslocs.size()-1;
						}
					}
				}
			}

			// Same scan for the ipsc list, filling slot 1.
			ArrayList valueslocsipsc=new ArrayList();
			int ipscst=g.reftr.ipscst;
			for (int i3=ipscst;i3<ipscpointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)ipscpointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsipsc.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[1]=valueslocsipsc.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[1]=valueslocsipsc.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsipsc.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[1]=valueslocsipsc.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[1]=valueslocsipsc.size()-1;
						}
					}
				}
			}


			// Same scan for the ads list, filling slot 2.
			ArrayList valueslocsads=new ArrayList();
			int adsst=g.reftr.adsst;
			for (int i3=adsst;i3<adspointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)adspointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsads.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[2]=valueslocsads.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[2]=valueslocsads.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsads.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[2]=valueslocsads.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[2]=valueslocsads.size()-1;
						}
					}
				}
			}


			// Same scan for the h1 list, filling slot 3.
			ArrayList valueslocsh1=new ArrayList();
			int h1st=g.reftr.h1st;
			for (int i3=h1st;i3<h1pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)h1pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsh1.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[3]=valueslocsh1.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[3]=valueslocsh1.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsh1.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[3]=valueslocsh1.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[3]=valueslocsh1.size()-1;
						}
					}
				}
			}



			// Same scan for the ff1911 list, filling slot 4.
			ArrayList valueslocsff1911=new ArrayList();
			int ff1911st=g.reftr.ff1911st;
			for (int i3=ff1911st;i3<ff1911pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)ff1911pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsff1911.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[4]=valueslocsff1911.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[4]=valueslocsff1911.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsff1911.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[4]=valueslocsff1911.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[4]=valueslocsff1911.size()-1;
						}
					}
				}
			}



			// Same scan for the ff197 list, filling slot 5.
			ArrayList valueslocsff197=new ArrayList();
			int ff197st=g.reftr.ff197st;
			for (int i3=ff197st;i3<ff197pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)ff197pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsff197.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[5]=valueslocsff197.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[5]=valueslocsff197.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsff197.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[5]=valueslocsff197.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[5]=valueslocsff197.size()-1;
						}
					}
				}
			}



			// Same scan for the ff69 list, filling slot 6.
			ArrayList valueslocsff69=new ArrayList();
			int ff69st=g.reftr.ff69st;
			for (int i3=ff69st;i3<ff69pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)ff69pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsff69.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[6]=valueslocsff69.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[6]=valueslocsff69.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsff69.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[6]=valueslocsff69.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[6]=valueslocsff69.size()-1;
						}
					}
				}
			}


			// Same scan for the h9 list, filling slot 7.
			ArrayList valueslocsh9=new ArrayList();
			int h9st=g.reftr.h9st;
			for (int i3=h9st;i3<h9pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)h9pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsh9.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[7]=valueslocsh9.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[7]=valueslocsh9.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsh9.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[7]=valueslocsh9.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[7]=valueslocsh9.size()-1;
						}
					}
				}
			}


			// Same scan for the i90 list, filling slot 8.
			ArrayList valueslocsi90=new ArrayList();
			int i90st=g.reftr.i90st;
			for (int i3=i90st;i3<i90pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)i90pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsi90.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[8]=valueslocsi90.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[8]=valueslocsi90.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsi90.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[8]=valueslocsi90.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[8]=valueslocsi90.size()-1;
						}
					}
				}
			}



			// Same scan for the i90ipsc list, filling slot 9.
			ArrayList valueslocsi90ipsc=new ArrayList();
			int i90ipscst=g.reftr.i90ipscst;
			for (int i3=i90ipscst;i3<i90ipscpointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)i90ipscpointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsi90ipsc.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[9]=valueslocsi90ipsc.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[9]=valueslocsi90ipsc.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsi90ipsc.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[9]=valueslocsi90ipsc.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[9]=valueslocsi90ipsc.size()-1;
						}
					}
				}
			}




			// Same scan for the ffbmp4 list, filling slot 10.
			ArrayList valueslocsffbmp4=new ArrayList();
			int ffbmp4st=g.reftr.ffbmp4st;
			for (int i3=ffbmp4st;i3<ffbmp4pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)ffbmp4pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsffbmp4.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[10]=valueslocsffbmp4.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[10]=valueslocsffbmp4.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsffbmp4.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[10]=valueslocsffbmp4.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[10]=valueslocsffbmp4.size()-1;
						}
					}
				}
			}




			// Same scan for the ff list, filling slot 11.
			ArrayList valueslocsff=new ArrayList();
			int ffst=g.reftr.ffst;
			for (int i3=ffst;i3<ffpointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)ffpointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsff.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[11]=valueslocsff.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[11]=valueslocsff.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsff.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[11]=valueslocsff.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[11]=valueslocsff.size()-1;
						}
					}
				}
			}


		
			// Same scan for the h1bmp4 list, filling slot 12.
			ArrayList valueslocsh1bmp4=new ArrayList();
			int h1bmp4st=g.reftr.h1bmp4st;
			for (int i3=h1bmp4st;i3<h1bmp4pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)h1bmp4pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsh1bmp4.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[12]=valueslocsh1bmp4.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[12]=valueslocsh1bmp4.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsh1bmp4.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[12]=valueslocsh1bmp4.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[12]=valueslocsh1bmp4.size()-1;
						}
					}
				}
			}


			
			// Same scan for the next list, filling slot 13.
			ArrayList valueslocsh9laurent=new ArrayList();
			int h9laurentst=g.reftr.h9laurentst;
			for (int i3=h9laurentst;i3<h9laurentpointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)h9laurentpointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocsh9laurent.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[13]=valueslocsh9laurent.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[13]=valueslocsh9laurent.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocsh9laurent.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[13]=valueslocsh9laurent.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[13]=valueslocsh9laurent.size()-1;
						}
					}
				}
			}


			
			// Same scan for the hsf1 list, filling slot 14.
			ArrayList valueslocshsf1=new ArrayList();
			int  hsf1st=g.reftr.hsf1st;
			for (int i3=hsf1st;i3<hsf1pointMutations.size();i3++)
			{				
				Meth1 tmpd=(Meth1)hsf1pointMutations.get(i3);
				int tqp=tmpd.pos;
				if (trst <= tqp)
				{
					if (tqp > promend)
						break;

					if (removeCpGIslands)
					{					
						boolean iscpg=insidecpg(chr,tqp);
						if (!iscpg)
						{
							valueslocshsf1.add(tmpd);
							String ttmp=String.valueOf(tqp);
							if (!mapp.containsKey(ttmp))
							{
								Loc1 adds=new Loc1(tqp);
								adds.inds[14]=valueslocshsf1.size()-1;
								poss.add(adds);
								mapp.put(ttmp,adds);
							}
							else
							{
								((Loc1)mapp.get(ttmp)).inds[14]=valueslocshsf1.size()-1;
							}								
						}
					}
					else	
					{	
						valueslocshsf1.add(tmpd);
						String ttmp=String.valueOf(tqp);
						if (!mapp.containsKey(ttmp))
						{
							Loc1 adds=new Loc1(tqp);
							adds.inds[14]=valueslocshsf1.size()-1;
							poss.add(adds);
							mapp.put(ttmp,adds);
						}
						else
						{
							((Loc1)mapp.get(ttmp)).inds[14]=valueslocshsf1.size()-1;
						}
					}
				}
			}

			// Sorting puts merged positions in ascending order, so allmethavesd receives this
			// transcript's values by position.
			Collections.sort(poss,new LocComparator());

			for (int i3=0;i3<poss.size();i3++)
			{
				Loc1 tt=(Loc1)poss.get(i3);
				int nontype=0;

				Meth1 tmpadipose=null;
				if (tt.inds[0] > -1)
				{
					tmpadipose=(Meth1)valueslocs.get(tt.inds[0]);
				}
				else
					nontype++;

				Meth1 tmpipsc=null;
				if (tt.inds[1] > -1)
				{
					tmpipsc=(Meth1)valueslocsipsc.get(tt.inds[1]);
				}
				else
					nontype++;

				Meth1 tmpads=null;
				if (tt.inds[2] > -1)
				{
					tmpads=(Meth1)valueslocsads.get(tt.inds[2]);
				}
				else
					nontype++;

				Meth1 tmph1=null;
				if (tt.inds[3] > -1)
				{
					tmph1=(Meth1)valueslocsh1.get(tt.inds[3]);
				}
				else
					nontype++;

				Meth1 tmpff1911=null;
				if (tt.inds[4] > -1)
				{
					tmpff1911=(Meth1)valueslocsff1911.get(tt.inds[4]);
				}

				Meth1 tmpff197=null;
				if (tt.inds[5] > -1)
				{
					tmpff197=(Meth1)valueslocsff197.get(tt.inds[5]);
				}

				Meth1 tmpff69=null;
				if (tt.inds[6] > -1)
				{
					tmpff69=(Meth1)valueslocsff69.get(tt.inds[6]);
				}

				Meth1 tmph9=null;
				if (tt.inds[7] > -1)
				{
					tmph9=(Meth1)valueslocsh9.get(tt.inds[7]);
				}

				Meth1 tmpi90=null;
				if (tt.inds[8] > -1)
				{
					tmpi90=(Meth1)valueslocsi90.get(tt.inds[8]);
				}

				Meth1 tmpi90ipsc=null;
				if (tt.inds[9] > -1)
				{
					tmpi90ipsc=(Meth1)valueslocsi90ipsc.get(tt.inds[9]);
				}

				Meth1 tmpffbmp4=null;
				if (tt.inds[10] > -1)
				{
					tmpffbmp4=(Meth1)valueslocsffbmp4.get(tt.inds[10]);
				}

				Meth1 tmpff=null;
				if (tt.inds[11] > -1)
				{
					tmpff=(Meth1)valueslocsff.get(tt.inds[11]);
				}

				Meth1 tmph1bmp4=null;
				if (tt.inds[12] > -1)
				{
					tmph1bmp4=(Meth1)valueslocsh1bmp4.get(tt.inds[12]);
				}

				Meth1 tmph9laurent=null;
				if (tt.inds[13] > -1)
				{
					tmph9laurent=(Meth1)valueslocsh9laurent.get(tt.inds[13]);
				}

				Meth1 tmphsf1=null;
				if (tt.inds[14] > -1)
				{
					tmphsf1=(Meth1)valueslocshsf1.get(tt.inds[14]);
				}

				//methylation fraction per sample, 0 where the sample has no value at this position
				double nope=0;
				if (tmpadipose!=null)
					nope=tmpadipose.mc*1.0/(tmpadipose.h*1.0);
				double adipose=nope;	

				nope=0;
				if (tmpipsc!=null)
					nope=tmpipsc.mc*1.0/(tmpipsc.h*1.0);
				double ipsc=nope;		

				nope=0;
				if (tmpads!=null)
					nope=tmpads.mc*1.0/(tmpads.h*1.0);
				double adsmeth=nope;

				nope=0;
				if (tmph1!=null)
					nope=tmph1.mc*1.0/(tmph1.h*1.0);
				double h1cpg=nope;	

				nope=0;					
				if (tmpff1911!=null)
					nope=tmpff1911.mc*1.0/(tmpff1911.h*1.0);		
				double ff1911=nope;

				nope=0;					
				if (tmpff197!=null)
					nope=tmpff197.mc*1.0/(tmpff197.h*1.0);		
				double ff197=nope;	

				nope=0;
				if (tmpff69!=null)
					nope=tmpff69.mc*1.0/(tmpff69.h*1.0);
				double ff69=nope;

				nope=0;
				if (tmph9!=null)
					nope=tmph9.mc*1.0/(tmph9.h*1.0);
				double h9cpg=nope;

				nope=0;
				if (tmpi90!=null)
					nope=tmpi90.mc*1.0/(tmpi90.h*1.0);
				double i90=nope;

				nope=0;		
				if (tmpi90ipsc!=null)
					nope=tmpi90ipsc.mc*1.0/(tmpi90ipsc.h*1.0);
				double i90ipsc=nope;

				nope=0;					
				if (tmpffbmp4!=null)
					nope=tmpffbmp4.mc*1.0/(tmpffbmp4.h*1.0);	
				double ffbmp4=nope;

				nope=0;
				if (tmpff!=null)
					nope=tmpff.mc*1.0/(tmpff.h*1.0);
				double ff=nope;

				nope=0;		
				if (tmph1bmp4!=null)
					nope=tmph1bmp4.mc*1.0/(tmph1bmp4.h*1.0);
				double h1bmp4=nope;

				nope=0;
				if (tmph9laurent!=null)
					nope=tmph9laurent.mc*1.0/(tmph9laurent.h*1.0);
				double h9laurent=nope;				

				nope=0;
				if (tmphsf1!=null)
					nope=tmphsf1.mc*1.0/(tmphsf1.h*1.0);
				double hsf1=nope;

				// Array order matches slot order, and absent samples contribute 0: one sample at
				// 0.9 alone gives a mean of 0.9/15 = 0.06.
				double[] vsvl={adipose,ipsc,adsmeth,h1cpg,ff1911,ff197,ff69,h9cpg,i90,i90ipsc,ffbmp4,ff,h1bmp4,h9laurent,hsf1};
				// calmeansd divides by all fifteen entries for both the mean and the variance.
				double[] meansd=calmeansd(vsvl);
				insideChroState(tt.position,promsstates,meansd);               
			}
			
			//CpG positions in the promoter region without any measured value
			for (int i3=trst;i3<promend+1;i3++)
			{
				if (!mapp.containsKey(String.valueOf(i3)))
				{
					if (removeCpGIslands)
					{
						boolean iscpg=insidecpg(chr,i3);
						// This reads chrseq[i3+1], so chrseq must reach at least promend+1.
						// Positions index chrseq directly. A CpG is a C followed by a G, in either
						// case.
						if (!iscpg && (chrseq[i3]=='C' || chrseq[i3]=='c') && (chrseq[i3+1]=='G' || chrseq[i3+1]=='g'))
						{
							allmethavesd.add(new float[2]);
						}
					}
					else
					{	
						// Without island removal the current base is upper-cased before the test,
						// while the next base is checked in both cases.
						char cm=Character.toUpperCase(chrseq[i3]);
						if ((cm=='C') && (chrseq[i3+1]=='G' || chrseq[i3+1]=='g'))
						{
							allmethavesd.add(new float[2]);
						}
					}
				}
			}
		}

	}



    // Jump-search over a list of Meth1 sorted by position; returns the index near the target or -1
    public int findCertainLoc(ArrayList list, int target) {
        // Starts at the middle with a quarter-length step. The loop runs only while mid stays
        // above 2 and below size-1, so a list of five or fewer entries always returns -1.
        int mid = list.size() / 2;
        int step = mid / 2;
        while (mid > 2 && mid < list.size() - 1) {
            // With strictly increasing positions, every return gives the index of the first entry
            // at or above target. Example: positions 10, 20, …, 80 with target 55 start at mid 4
            // (50); the next entry, 60, exceeds 55, so 5 is returned. Target 35 moves mid down to
            // 2, which ends the loop with -1.
            int pos = ((Meth1) list.get(mid)).pos;
            if (pos > target) {
                int pos1 = ((Meth1) list.get(mid - 1)).pos;
                if (pos1 < target) {
                    return mid;
                }
                if (pos1 > target) {
                    // Target lies below both neighbours, so step back, halve the step and probe
                    // again.
                    mid -= step;
                    step = Math.max(1, step / 2);
                    continue;
                }
                // The entry before mid equals target, so that index is returned.
                mid--;
                return mid;
            }
            if (pos >= target) {
                return mid;
            }
            int pos1 = ((Meth1) list.get(mid + 1)).pos;
            if (pos1 > target) {
                mid++;
                return mid;
            }
            if (pos1 >= target) {
                mid++;
                return mid;
            }
            // Target lies above both, so step forward and halve the step, e.g. 8 becomes 12 with a
            // step of 4.
            mid += step;
            step = Math.max(1, step / 2);
        }
        return -1;
    }

    // Bin (0..19) of the site's cumulative offset within the intron intervals
    public int checkintronone(Meth1 meth, ArrayList bounds, int binSize, String tag) {
        // Example: bounds 100..199 and 300..399 with binSize 10 and pos 305 give offset 100 + 6 =
        // 106, bin 10. A position in no interval takes the full total length, and a binSize of 0
        // throws ArithmeticException.
        int count = bounds.size() / 2;
        int pos = meth.pos;
        int offset = 0;
        for (int k = 0; k < count; k++) {
            int start = Integer.parseInt((String) bounds.get(k * 2));
            int end = Integer.parseInt((String) bounds.get(k * 2 + 1));
            if (start <= pos && pos <= end) {
                offset += pos - start + 1;
                break;
            }
            offset += end - start + 1;
        }
        int bin = offset / binSize;
        if (bin > 19) {
            bin = 19;
        }
        return bin;
    }

    // Bin (0..19) of the site's cumulative offset within the exon intervals
    public int checkexonone(Meth1 meth, ArrayList bounds, int binSize, String tag) {
        // Same cumulative binning as checkintronone over exon bounds: pos 150 in 100..199 gives
        // offset 51, bin 5 with binSize 10.
        int count = bounds.size() / 2;
        int pos = meth.pos;
        int offset = 0;
        for (int k = 0; k < count; k++) {
            int start = Integer.parseInt((String) bounds.get(k * 2));
            int end = Integer.parseInt((String) bounds.get(k * 2 + 1));
            if (start <= pos && pos <= end) {
                offset += pos - start + 1;
                break;
            }
            offset += end - start + 1;
        }
        int bin = offset / binSize;
        if (bin > 19) {
            bin = 19;
        }
        return bin;
    }

    // Returns {bin size, bin index} for a site in a region split into 20 bins
    public int[] checkpromoterone(Meth1 meth, int start, int end, String tag) {
        int[] result = new int[2];
        // Example: 1000..2999 gives binSize 100 and pos 1550 lands in bin 5. Spans under 20 bases
        // give binSize 0, which is reported and replaced by 1. Only the upper end is capped, so a
        // pos a full bin or more below start gives a negative bin.
        int binSize = (end - start + 1) / 20;
        int pos = meth.pos;
        if (binSize == 0) {
            System.out.println("Bin size zero: " + end + "  " + start);
            binSize = 1;
        }
        int bin = (pos - start) / binSize;
        if (bin > 19) {
            bin = 19;
        }
        result[0] = binSize;
        result[1] = bin;
        return result;
    }

    public int[] checkutr5one(Meth1 meth, int start, int end, String tag) {
        // Same twenty-bin split as checkpromoterone, returned as {bin size, bin index}.
        int binSize = (end - start + 1) / 20;
        int pos = meth.pos;
        if (binSize == 0) {
            System.out.println("Bin size zero: " + end + "  " + start);
            binSize = 1;
        }
        int bin = (pos - start) / binSize;
        if (bin > 19) {
            bin = 19;
        }
        int[] result = new int[2];
        result[0] = binSize;
        result[1] = bin;
        return result;
    }

    public int[] checkutr3one(Meth1 meth, int start, int end, String tag) {
        // Same twenty-bin split for a 3' UTR span, returned as {bin size, bin index}.
        int binSize = (end - start + 1) / 20;
        int pos = meth.pos;
        if (binSize == 0) {
            System.out.println("Bin size zero: " + end + "  " + start);
            binSize = 1;
        }
        int bin = (pos - start) / binSize;
        if (bin > 19) {
            bin = 19;
        }
        int[] result = new int[2];
        result[0] = binSize;
        result[1] = bin;
        return result;
    }

    public boolean checkinexon(Meth1 meth, ArrayList bounds, String tag) {
        // True when the call's position lies in any inclusive start, end pair of the string list.
        int count = bounds.size() / 2;
        int pos = meth.pos;
        for (int k = 0; k < count; k++) {
            int start = Integer.parseInt((String) bounds.get(k * 2));
            int end = Integer.parseInt((String) bounds.get(k * 2 + 1));
            if (start <= pos && pos <= end) {
                return true;
            }
        }
        return false;
    }

    public boolean checkinintron(Meth1 meth, ArrayList bounds, String tag) {
        // Same membership test as checkinexon, over intron bounds.
        int count = bounds.size() / 2;
        int pos = meth.pos;
        for (int k = 0; k < count; k++) {
            int start = Integer.parseInt((String) bounds.get(k * 2));
            int end = Integer.parseInt((String) bounds.get(k * 2 + 1));
            if (start <= pos && pos <= end) {
                return true;
            }
        }
        return false;
    }

    public int checkintronarr(int pos, int[] bounds, int binSize, String tag) {
        // Same cumulative-offset binning as checkintronone, over an int array of start, end pairs.
        int count = bounds.length / 2;
        int offset = 0;
        for (int k = 0; k < count; k++) {
            if (bounds[k * 2] <= pos && pos <= bounds[k * 2 + 1]) {
                offset += pos - bounds[k * 2] + 1;
                break;
            }
            offset += bounds[k * 2 + 1] - bounds[k * 2] + 1;
        }
        int bin = offset / binSize;
        if (bin > 19) {
            bin = 19;
        }
        return bin;
    }

    public int checkexonarr(int pos, int[] bounds, int binSize, String tag) {
        // Same cumulative-offset binning as checkexonone, over an int array of start, end pairs.
        int count = bounds.length / 2;
        int offset = 0;
        for (int k = 0; k < count; k++) {
            if (bounds[k * 2] <= pos && pos <= bounds[k * 2 + 1]) {
                offset += pos - bounds[k * 2] + 1;
                break;
            }
            offset += bounds[k * 2 + 1] - bounds[k * 2] + 1;
        }
        int bin = offset / binSize;
        if (bin > 19) {
            bin = 19;
        }
        return bin;
    }

    public int checkpromoterarr(int pos, int start, int end, String tag) {
        // Twenty equal bins over start..end as in checkpromoterone, returning only the index and
        // replacing a zero size silently.
        int binSize = (end - start + 1) / 20;
        if (binSize == 0) {
            binSize = 1;
        }
        int bin = (pos - start) / binSize;
        if (bin > 19) {
            bin = 19;
        }
        return bin;
    }

    // Bin by absolute distance (100 bp per bin) counted back from the region end
    public int checkpromoterabs(int pos, int start, int end, String tag) {
        // Example: end 5000 with pos 4750 gives 250/100 = 2 and bin 17; pos 2000 gives 30, capped
        // to 19, so bin 0. Positions past end use truncating division: 5050 gives 0 and bin 19,
        // 5150 gives -1 and bin 20.
        int bin = (end - pos) / 100;
        if (bin > 19) {
            bin = 19;
        }
        return 19 - bin;
    }

    public int checkutr5arr(int pos, int start, int end, String tag) {
        // Same as checkpromoterarr over a 5' UTR span.
        int binSize = (end - start + 1) / 20;
        if (binSize == 0) {
            binSize = 1;
        }
        int bin = (pos - start) / binSize;
        if (bin > 19) {
            bin = 19;
        }
        return bin;
    }

    public int checkutr3arr(int pos, int start, int end, String tag) {
        // Same as checkpromoterarr over a 3' UTR span.
        int binSize = (end - start + 1) / 20;
        if (binSize == 0) {
            binSize = 1;
        }
        int bin = (pos - start) / binSize;
        if (bin > 19) {
            bin = 19;
        }
        return bin;
    }

    // Returns {mean, population standard deviation}
    public double[] calmeansd(double[] values) {
        // Example: {0.8, 0.6} gives mean 0.7 and sd 0.1. An empty array divides by zero and gives
        // NaN for both.
        double[] result = new double[2];
        double sum = 0.0;
        for (int k = 0; k < values.length; k++) {
            sum += values[k];
        }
        double mean = sum / (values.length * 1.0);
        double squares = 0.0;
        for (int k = 0; k < values.length; k++) {
            squares += (values[k] - mean) * (values[k] - mean);
        }
        double sd = Math.sqrt(squares / (values.length * 1.0));
        result[0] = mean;
        result[1] = sd;
        return result;
    }

    public boolean isParsableToInt(String text) {
        // Integer.parseInt on null also throws NumberFormatException, so null gives false.
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isParsableToDouble(String text) {
        // Double.parseDouble on null throws NullPointerException, which this catch does not
        // handle.
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void printarray(String[] values) {
        // Each value is preceded by a space, so the printed line starts with one.
        String line = "";
        for (int k = 0; k < values.length; k++) {
            line = line + " " + values[k];
        }
        System.out.println(line);
    }

    public void printarray(char[] values) {
        String line = "";
        for (int k = 0; k < values.length; k++) {
            line = line + " " + values[k];
        }
        System.out.println(line);
    }

    public void printarray(int[] values) {
        String line = "";
        for (int k = 0; k < values.length; k++) {
            line = line + " " + values[k];
        }
        System.out.println(line);
    }

    public void cleararray(double[][] matrix) {
        // Every row is cleared up to the first row's length, so a shorter later row throws
        // ArrayIndexOutOfBoundsException; a matrix with no rows is left as is.
        for (int row = 0; row < matrix.length; row++) {
            for (int col = 0; col < matrix[0].length; col++) {
                matrix[row][col] = 0.0;
            }
        }
    }

    public void clearArray(double[] values) {
        for (int k = 0; k < values.length; k++) {
            values[k] = 0.0;
        }
    }

    public double[] getColumnArray(double[][] matrix, int column, int rows) {
        // Copies the given column from rows 0 to rows-1; rows must not exceed the number of matrix
        // rows.
        double[] result = new double[rows];
        for (int row = 0; row < rows; row++) {
            result[row] = matrix[row][column];
        }
        return result;
    }
}
