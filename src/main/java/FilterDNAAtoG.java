import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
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
   * Orders by ascending start position, with ties broken by ascending end position.
   */
  public int compare(Object o1, Object o2) {
    int v1 =  ((BLoc) o1).pos1;
    int v2 =  ((BLoc) o2).pos1;

    if (v1<v2) return -1;
    if (v1==v2) {
      int v3 =  ((BLoc) o1).pos2;
      int v4 =  ((BLoc) o2).pos2;
      if (v3<v4) return -1;
      else return 1;
    }
    else return 1;
  }
}


//chromatin state  class private comparator
private class CStatePosComparator  implements Comparator {
  /**
   * Orders chromatin segments the same way as binding sites: by start position, then by end
   * position.
   */
  public int compare(Object o1, Object o2) {
    int v1 =  ((CState) o1).pos1;
    int v2 =  ((CState) o2).pos1;

    if (v1<v2) return -1;
    if (v1==v2) {
      int v3 =  ((CState) o1).pos2;
      int v4 =  ((CState) o2).pos2;
      if (v3<v4) return -1;
      else return 1;
    }
    else return 1;
  }
}


public static ArrayList vertices;
public static double[] mirsd;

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
public static     ArrayList diffExpressedi90;
public static     ArrayList diffExpressedh1;
public static     ArrayList diffExpressedmid;

public static     ArrayList pointMutationLocs;
public static     HashMap refGenes;
public static     HashMap refGeneSection;
public static     ArrayList refGenelist;
public static     HashMap transcripts;
public static     ArrayList alltrs;
public static     HashMap proteins;
public static     HashMap proteinSeq;
public static     HashMap mrnaStrand;
public static     HashMap mrnas;
public static     HashMap cdss;
public static     HashMap exons;
public static     HashMap codons;
public static   StringBuffer strbuffer = new StringBuffer();
public static   String chrseqstring = "";
public static   char[] chrseq;
public int chrlength = 0;
public HashSet locations;
public HashSet expressedgenes;
public HashSet allgenes;
public HashSet allclstrs;
public HashMap clusters;
public HashMap logos;
public HashMap logoct;
public HashMap motifmatchedDist;
public HashMap motifmatchedSum;
public ArrayList checkcertainbin ;
public String header1 = "";
public static HashMap promoters ;
public HashMap tfbindlocs;
public HashMap cpgs;
public HashMap simplerepeats  = new HashMap();
public HashMap alus  = new HashMap();
public HashMap junctions  = new HashMap();
public HashSet dbsnps  = new HashSet();
public HashSet editspassed  = new HashSet();

public int seqdiff  = 0;
double[] expmax ;
double[] expmin ;
double distmax = 1.0;
double distmin = -1.0 ;
double distinterval = 0.000000;
double[] distbins ;
HashSet refgenetrs;
HashMap chrotrmap;
ArrayList allcorrcharseq  = new ArrayList();


ArrayList allmethavesd;
HashMap rnamap = new HashMap();

/**
 * The point-mutation lists, gene maps and promoters are static, so each new instance replaces the
 * collections every other instance sees.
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
 * Splits the range from distmin to distmax into equal bins. For example, 20 bins give an interval
 * of (1.0 - -1.0) / 20 = 0.1. A value of 0 gives an infinite interval and an empty array, and a
 * negative value throws.
 */
public void makedistarr(int distbinnum){
  distinterval = (distmax - distmin)/(distbinnum * 1.0);
  distbins = new double[distbinnum];
  }


/**
 * Rows are bases and columns are positions, and each column adds its largest entry. For example,
 * columns {0.1,0.7,0.1,0.1} and {0.25,0.25,0.25,0.25} give 0.7 + 0.25 = 0.95. Because max starts
 * at 0, a column with only negative entries adds nothing.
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
  int seqcount = 0;
  logos.clear();
  logoct.clear();
  try{
  BufferedReader brf = new BufferedReader(new FileReader(pwmfilename));
  String thisln = "";
  String matfs = "";
  String matfname = brf.readLine();
  String geneid = "";
  String chrname = "";
  double[][] psm1 = null;
  int counts = 0;
  double avecounts = 0.0;
  while (matfname != null) {
     // A header line closes the matrix read so far, so that matrix is stored before the new header
     // is parsed. On the first header psm1 is still null, so nothing is stored.
     if(matfname.charAt(0) == '>'){
         // Only the first matrix for a key is kept, and later duplicates are dropped. logoct holds
         // {header count, summed column maxima} under the same key.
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
         // The first token still includes the leading '>', so keys look like ">name_second".
         geneid = stn0.nextToken();chrname = stn0.nextToken();
             counts = Integer.parseInt(stn0.nextToken());
             psm1 = new double[psmnum][psmlen];
         }
     else{
         StringTokenizer stn0 = new StringTokenizer(matfname,"\t");
         matfs = stn0.nextToken();
         for(int i = 0;i<psmlen;i++){
             // Rows labelled A, C, G and T fill rows 0 to 3, so psmnum must be at least 4. Other
             // labels are read but ignored. Each row line must carry at least psmlen tab-separated
             // values after its label.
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
     // The last matrix has no following header, so it is stored when the end of the file is
     // reached.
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
  // Read errors are printed, not thrown, so whatever was loaded before the error stays in logos.
  // Parse errors are not caught and propagate.
  brf.close();
}catch(FileNotFoundException e){
          System.out.println("File Stream Test: " + e);
      }
      catch(IOException e){
          System.out.println("File IO Test: " + e);
}
System.out.println("number of logos :   " +logos.size()+"  "+logoct.size());
}



public void readCpgFile(String cpgfilename){
  int seqcount = 0;
  try{
  BufferedReader brf = new BufferedReader(new FileReader(cpgfilename));
  String thisln = "";
  // Skips the header line. Entries are kept per chromosome as {start, end} in file order and are
  // not sorted.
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

public void readoneTFBindfile(String bindfilename){
      try{
      BufferedReader brf = new BufferedReader(new FileReader(bindfilename));
      String thisln = "";
      String line1 = "";
      String line2 = "";
      int bloc1 = 0;
      int bloc2 = 0;

      String header2 = "";

      String line0 = brf.readLine();
      line0 = brf.readLine();
      int linecount = 0;

      while (line0 != null) {
          StringTokenizer stn2 = new StringTokenizer(line0,"\t");
          header2 = stn2.nextToken();
          line1 = stn2.nextToken();
          line2 = stn2.nextToken();
          bloc1 = Integer.parseInt(line1);
          bloc2 = Integer.parseInt(line2);
          if(bloc1 >= bloc2){System.out.println("TF bs wrong check! "+line1+"  "+line2);}

          // inpromoter needs promoters to hold an entry for every name in the first column.
          // Reversed coordinates are only reported and are still stored.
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
    // This reader stores lists directly under each name, while readTFBindfile and
    // readChrostatefile store maps. The cast here assumes tfbindlocs holds only lists, so the
    // readers should not share one map. Sorting covers entries left from earlier calls, because
    // the map is not cleared.
    for(String tfname:(Set<String>)tfbindlocs.keySet()){
      tempbs = (ArrayList)tfbindlocs.get(tfname);
      Collections.sort(tempbs, new bsPosComparator());
        }
}

public void readChrostatefile(String bindfilename){
      try{
      BufferedReader brf = new BufferedReader(new FileReader(bindfilename));
      String thisln = "";
      String line1 = "";
      String line2 = "";
      int bloc1 = 0;
      int bloc2 = 0;
      int bloc3 = 0;
      String header2 = "";
      String linecells = "";

      // No header is skipped; the first line is read as data. Columns are chromosome, start, end
      // and a state text.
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
          bloc3 = bloc2 - bloc1;

          // Length bins have upper bounds of 100, 200, 400, 800, 1000, 2000, 3000, 4000 and 5000,
          // plus a bin for lengths over 5000.
          if(bloc3 < 100){sizearr[0]++;} else if(bloc3 < 200){sizearr[1]++;} else if(bloc3 < 400){sizearr[2]++;} else  if(bloc3 < 800){sizearr[3]++;}
          else  if(bloc3 < 1000){sizearr[4]++;} else if(bloc3 < 2000){sizearr[5]++;} else if(bloc3 < 3000){sizearr[6]++;}
          else if(bloc3 < 4000){sizearr[7]++;} else if(bloc3 < 5000){sizearr[8]++;} else if(bloc3 > 5000){sizearr[9]++;}
          else if(bloc3 > 300000){sizearr[10]++;}

          if(bloc1 >= bloc2){System.out.println("TF bs wrong check! "+line2+"  "+header2);}
          // state name is everything after the first token of the fourth column
          StringTokenizer stntn = new StringTokenizer(linecells);
          stntn.nextToken();
          String cellname = "";
          while(stntn.hasMoreTokens()){
              cellname = cellname + " "+stntn.nextToken();
              }
          cellname = cellname.trim();
          if(cellname.equals("Active Promoter")){
              // Minimum and maximum lengths are tracked only for "Active Promoter". If no such
              // segment is shorter than 100000, minsize keeps that starting value.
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
          // Only segments of 1000 or fewer bases are stored, as state, then chromosome, then a
          // list of CState.
          if(bloc3<=1000){
              state1count++;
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
      // Each state gets two fresh 21-slot arrays, which replace any earlier ones under the same
      // name.
      ArrayList tmpdis = new ArrayList(); tmpdis.add(new double[21]); tmpdis.add(new double[21]);
      motifmatchedDist.put(tfname,tmpdis) ;
      ArrayList tmpdis2 = new ArrayList(); tmpdis2.add(new double[21]); tmpdis2.add(new double[21]);
      motifmatchedSum.put(tfname,tmpdis2) ;
        }
}


public void readTFBindfile(String bindfilename){
      try{
      BufferedReader brf = new BufferedReader(new FileReader(bindfilename));
      String thisln = "";
      String line1 = "";
      String line2 = "";
      String line3 = "";
      String line88 = "";
      String line99 = "";
      int bloc1 = 0;
      int bloc2 = 0;
      String header2 = "";

      String line0 = brf.readLine();
      // Skips the header. Columns are chromosome, start, end, a fallback name, a name, an ignored
      // column, and a label kept in BLoc.
      line0 = brf.readLine();
      int linecount = 0;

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

          // A name of "NA" or "na" falls back to the name in the fourth column, which then becomes
          // the top-level key.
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
        // These reset arrays have 20 and 2 slots, unlike the 21 used for chromatin states.
        ArrayList tmpdis = new ArrayList(); tmpdis.add(new double[20]); tmpdis.add(new double[20]);
        motifmatchedDist.put(tfname,tmpdis) ;
        ArrayList tmpdis2 = new ArrayList(); tmpdis2.add(new double[2]); tmpdis2.add(new double[2]);
        motifmatchedSum.put(tfname,tmpdis2) ;
       }
}

// promoters hold triples of (name, start, end) per chromosome
public String inpromoter(String lname,String blocline1,String blocline2){
    // Throws if lname has no promoter list. The list is flat, with three String entries per
    // promoter.
    ArrayList havrps = (ArrayList)promoters.get(lname);
    int lencont = havrps.size()/3;
    int bstart = Integer.parseInt(blocline1);
    int bend = Integer.parseInt(blocline2);
    int istart  = 0;
    int iend  = 0;
    for(int knrep = 0;knrep<lencont;knrep++){
      istart = Integer.parseInt((String)havrps.get(knrep * 3 + 1));
      iend = Integer.parseInt((String)havrps.get(knrep * 3 + 2));
      // Matches when either end of the site lies inside a promoter, with both bounds inclusive. A
      // site that spans a whole promoter without either end inside is not matched. The first match
      // in list order wins.
      if((istart <= bstart && bstart <= iend) ||
         (istart <= bend && bend <= iend)
        ){
        return ((String)havrps.get(knrep * 3));
        }
      }
    // Returned when no promoter overlaps.
    return "none";
}


}
