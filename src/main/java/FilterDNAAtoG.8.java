import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

// Methods that score motif matches, split exon, intron and UTR coordinate lists, measure
// coverage against point mutations, and locate transcripts in the reference gene list and
// their promoter neighbours.
public class FilterDNAAtoG
{

    /**
     * logos maps each motif to a four-row weight matrix, one row per base. logoct maps the same
     * motif to an array whose index 1 divides its raw score.
     */
    public HashMap logos;
    public HashMap logoct;
    /**
     * Static lists are shared by all instances. The mutation lists hold Meth1 entries, and
     * refGenelist holds RefTr3 entries.
     */
    public static ArrayList h1pointMutations;
    public static ArrayList i90pointMutations;
    public static ArrayList refGenelist;

    // find the best motif match according to weight matrix.
    public String findBestCutMotif(String tmp, double matrixMinScore)
    {
        ArrayList motifList = new ArrayList();
        Iterator itr1;

        // The best score starts at 0.0 and the test below is strict. A motif is chosen only if its
        // normalized score is positive and at least matrixMinScore. On ties, the first motif met
        // in HashMap order wins, and "" comes back when none qualifies.
        double matrixBestScore = 0.0;
        String matrixBestMotif = "", motif;

        itr1 = logos.keySet().iterator();
        while(itr1.hasNext())
        {
            motif = (String)itr1.next();
            double [][] logo =  (double [][])logos.get(motif);
            double [] ct =  (double [])logoct.get(motif);

            double score = 0;

            // Matrix rows are A=0, C=1, G=2, T=3, and any other character adds nothing. Each
            // matrix needs at least tmp.length() columns.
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
            // The raw sum has been divided by ct[1], so matrixMinScore must be on that scale.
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
     * Returns flat start/end pairs for the exon stretches between start1 and start2. exonRegion is
     * a flat list of decimal strings, start then end of each exon, in ascending order. start1 is
     * trimmed to start1+1 unless it equals promoterstart, and start2 to start2-1 unless it equals
     * txend. Example: exon 100-200, start1 120, start2 180 gives 121 and 179.
     */
    public ArrayList findexonRegion(ArrayList exonRegion,int promoterstart, int start1, int start2,int txend)
    {
        ArrayList utrRegion = new ArrayList();
        int i,j = exonRegion.size()/2;
        // Set once start1 has been passed without reaching start2. Later exons are then copied
        // whole until the one holding start2.
        boolean flag = false;
        int exonstart, exonend;
        int nextexonstart;


        NEXTEXON:
        for(i=0;i<j; i++)
        {
                exonstart = Integer.parseInt((String)exonRegion.get(i*2));
                exonend = Integer.parseInt((String)exonRegion.get(i*2+1));

                // The last exon has no following start, so it is handled in the else branch below.
                if(i<j-1)
                {
                        nextexonstart = Integer.parseInt((String)exonRegion.get(i*2+2));
                        if(exonstart<=start1&&start1<=exonend)
                        {
                             if(exonstart<=start2&&start2<=exonend)//in this range
                             {
                                // Skips the piece unless at least two positions remain after
                                // trimming. For example, start1 120 with start2 123 keeps 121-122,
                                // but start2 122 adds nothing.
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
                                break NEXTEXON;
                             }
                             else if(exonend<=start2&&start2<=nextexonstart) //in this range
                             {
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
                                  flag = true;
                                }

                        }
                        else
                        {
                                // start1 lies in the gap after this exon. If start2 lies in the
                                // same gap, no exon piece exists.
                                if(exonend <= start1 && start1 <= nextexonstart) //if start1 is in intron
                                {
                                    if(exonend<=start2&&start2<=nextexonstart) //if start2 is in the same intron
                                        break NEXTEXON;
                                    else
                                        flag = true;
                                }
                                else if(flag)
                                {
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
            // Example: exons 100-200 and 300-400, start1 50, start2 450 give 51-99, 201-299 and
            // 401-449. The first and last gaps are added only when non-empty, while gaps between
            // exons are always added. An empty exon list gives an empty result.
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

     public ArrayList find5utrRegion(ArrayList exonRegion, int num, int start2)
     {
         // Copies whole exons up to the one holding start2, which is cut to end at start2
         // inclusive. If no exon holds start2, every exon is returned.
         ArrayList utrRegion = new ArrayList();
         int i,j=exonRegion.size()/2;
         int tmpstart, tmpend,pos=-1;
         for(i=0;i<j;i++)
         {
                 tmpstart =Integer.parseInt((String)exonRegion.get(i*2));
                 tmpend=Integer.parseInt((String)exonRegion.get(i*2+1));
                 if(tmpstart<=start2&&start2<=tmpend)
                 {
                  pos = i;

                  utrRegion.add(String.valueOf(tmpstart));
                  utrRegion.add(String.valueOf(start2));
                  break;
                 }
                 utrRegion.add(String.valueOf(tmpstart));
                 utrRegion.add(String.valueOf(tmpend));
         }

         return utrRegion;
     }
         
     public ArrayList find3utrRegion(ArrayList exonRegion, int start2, int txend)
     {
         // Starts at the exon holding start2, from start2 to its end, then copies every later
         // exon. If no exon holds start2, the result is empty.
         ArrayList utrRegion = new ArrayList();
         int i,j=exonRegion.size()/2;
         boolean flag=false;
         int tmpstart, tmpend,pos=-1;
         for(i=0;i<j;i++)
         {
                 tmpstart =Integer.parseInt((String)exonRegion.get(i*2));
                 tmpend=Integer.parseInt((String)exonRegion.get(i*2+1));
                 if(tmpstart<=start2&&start2<=tmpend)
                 {
                  pos = i;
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
     
     
    public boolean inUtrcheck(ArrayList utrRegion,int end2)
     {
         boolean flag = false;
         int tmpstart, tmpend, j=utrRegion.size()/2,i;
         for(i=0;i<j;i++)
           {
            tmpstart =Integer.parseInt((String)utrRegion.get(i*2));
            tmpend=Integer.parseInt((String)utrRegion.get(i*2+1));
            // Both ends are inclusive.
            if(tmpstart<=end2&&end2<=tmpend)
           {
             flag = true;
             break;
           }
           }

        return flag;
     }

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
          // Both ends count, so 100-199 has length 100.
          len += (utrEnd-utrStart+1);
         }
      }

        return len;
     }

     public boolean h1CoverageMask(ArrayList utrRegion, String name) {

         int i, j2=utrRegion.size()/2;
         int pos, h;
         double c2 = 0;  // number of mutations inside the region
         double c = 0;  // number of those with h below 3
         double length = 0; // total length of the region
         // The region needs at least one pair. With none, exons[0] throws as soon as the mutation
         // list has an entry.
         int [] exons = new int[j2*2];
         Meth1 tmpMeth1 = null;

         for(int x=0;x<j2;x++) {
             exons[x*2] = Integer.parseInt((String)utrRegion.get(x*2));
             exons[x*2+1] = Integer.parseInt((String)utrRegion.get(x*2+1));
             length += exons[x*2+1]-exons[x*2]+1;
         }




         // The early break assumes h1pointMutations is sorted by pos and the region pairs run in
         // ascending order. exons[0] is then the lowest start and the last entry the highest end.
         NEXTMUT:
         for(i=0; i<h1pointMutations.size();i++) {
             tmpMeth1 = (Meth1)h1pointMutations.get(i);
             pos = tmpMeth1.pos;
             h = tmpMeth1.h;
             
             // A position between the first start and the last end can still fall in a gap between
             // pairs. It then matches no pair and is counted nowhere.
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

         // When no mutation falls inside the region, c2 is zero and 0/0 gives NaN. The comparison
         // below is then false, so a region with no mutations passes.
         double val = ((double)c*100.0) / ((double)c2);
         if(name.equals("NM_152584"))
           System.out.println("h1coverage check: "+c+"   "+c2);

         // Rejects the region when more than 25 percent of its mutations have h below 3. For
         // example, 3 of 8 gives 37.5 and fails, while 2 of 8 gives exactly 25.0 and passes.
         if(val > 25.0 )
         {
           return false;
         }
         return true;

     }

     public boolean i90CoverageMask(ArrayList utrRegion, String name) {

         int i, j2=utrRegion.size()/2;
         int pos, h;
         double c2 = 0;  // number of mutations inside the region
         double c = 0;  // number of those with h below 3
         double length = 0; // total length of the region
         int [] exons = new int[j2*2];
         Meth1 tmpMeth1 = null;

         for(int x=0;x<j2;x++) {
             exons[x*2] = Integer.parseInt((String)utrRegion.get(x*2));
             exons[x*2+1] = Integer.parseInt((String)utrRegion.get(x*2+1));
             length += exons[x*2+1]-exons[x*2]+1;
         }




         // Same ordering rule as h1CoverageMask, applied to i90pointMutations.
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

         // As in h1CoverageMask, a region with no mutations gives NaN here and passes.
         double val = ((double)c*100.0) / ((double)c2);
         if(name.equals("NM_152584"))
           System.out.println("i90coverage check: "+c+"   "+c2);


         if(val > 25.0)  {
             return false;
         }
        return true;

     }

     public int findTr(String trname, ArrayList trline) {
         // trline fields are 0 chromosome, 2 start, 3 end and 4 strand (first character only).
         // Returns the first refGenelist index matching all five fields, or -1.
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
     
     public int findposPromoterinds(ArrayList trline, String name) {
         String chr = (String)trline.get(0);
         int trst = Integer.parseInt((String)trline.get(2));
         int trend = Integer.parseInt((String)trline.get(3));
         int index = findTr(name,trline);
         if(index < 0)
         System.out.println("trname not in refGenelist "+name);
         int i;
         RefTr3 tmpRefTr = null;
         // Walks back from the transcript's own index and stops at the first earlier entry on the
         // same chromosome that ends before trst, returning its trend or -1. When the transcript
         // is not found, index is -1, the loop starts at -2 and never runs, and -1 is returned.
         for(i=index-1;i>=0;i--) {
             tmpRefTr = (RefTr3)FilterDNAAtoG.refGenelist.get(i);
             if(tmpRefTr.chromosome.equals(chr) && tmpRefTr.trend < trst)
                 break;
         }
         if(i < 0) return -1;
         
         return ((RefTr3)FilterDNAAtoG.refGenelist.get(i)).trend;
         
     }

     public int findnegPromoterinds(ArrayList trline, String name) {
         String chr = (String)trline.get(0);
         int trst = Integer.parseInt((String)trline.get(2));
         int trend = Integer.parseInt((String)trline.get(3));
         int index = findTr(name,trline);
         if(index < 0)
         System.out.println("trname neg not in refGenelist "+name);
         int i;
         RefTr3 tmpRefTr = null;
         // Walks forward to the first later entry on the same chromosome that starts after trend,
         // returning its trst. When the transcript is not found, index is -1, so the scan starts
         // at 0 and covers the whole list instead of returning -1 at once.
         for(i=index+1;i<FilterDNAAtoG.refGenelist.size();i++) {
             tmpRefTr = (RefTr3)FilterDNAAtoG.refGenelist.get(i);
             if(tmpRefTr.chromosome.equals(chr) && tmpRefTr.trst > trend)
                 break;
         }
         // i equals the list size only when no entry matched.
         if(i > FilterDNAAtoG.refGenelist.size()-1) return -1;

         return ((RefTr3)FilterDNAAtoG.refGenelist.get(i)).trst;

     }

}
