import java.util.ArrayList;
import java.util.HashMap;

public class FilterDNAAtoG {
    ArrayList allmethavesd;
public static char[] chrseq;
 public HashMap motifmatchedDist;
  public void insideChroState(int cpgi, ArrayList chrstates, double[] cpgdatapt){
       float[] pair=new float[2];
       // Only the first two values are kept, narrowed to float.
       pair[0]=(float)cpgdatapt[0];
       pair[1]=(float)cpgdatapt[1];
       allmethavesd.add(pair);
  }

public void overlapChroState(int cpgi, ArrayList chrstates, int pos,String condition,String chostate,mRNA3 elegene,char strand){
       double[] w2=null;
       // Entry 0 of the condition's list collects "low" hits and entry 1 "high". Any other state
       // leaves w2 null, so the increments below are guarded.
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
               middle=((CState)chrstates.get(s)).pos1+(((CState)chrstates.get(s)).pos2-((CState)chrstates.get(s)).pos1)/2;  
               pos1=((CState)chrstates.get(s)).pos1;
               pos2=((CState)chrstates.get(s)).pos2;
           // long states are reduced to a 2000 bp window around their middle
           if(diffdist>2000){
               pos1=middle-1000;
               pos2=middle+1000;
           }
          if(condition.indexOf("Promoter")<0){
             // cpgi is only binned when it lies inside the possibly narrowed window.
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
 public HashMap cpgs;
public boolean insidecpg(String chrm,int i){
            ArrayList alcpgs=(ArrayList)cpgs.get(chrm);
           for(int b=0;b<alcpgs.size();b++){
                // Stops at the first interval starting after i, so each chromosome's intervals
                // must be sorted by start. Both ends are inclusive.
                if(((int[])(alcpgs.get(b)))[0]>i)
                    return false;
                 else{
                     if(i<=((int[])(alcpgs.get(b)))[1])
                          return true;
                 }    
           }
         return false;
}
 
public int setnormcpgnew(double[] w,CState chrstates,mRNA3 rand,String chromat,char strandre,boolean incpg    ){
           int pos1=chrstates.pos1;
           int pos2=chrstates.pos2;
           int middle=(pos1+pos2)/2;
           int cCount=0;
          String tstr= rand.reftr.chromosome.toString().trim();
          // With incpg set, positions inside an interval are counted instead of binned. The count
          // is returned, and it is always 0 without incpg.
          for(int j=pos1;j<pos2+1;j++){
               if(incpg){
                    if(!insidecpg(tstr,j)){
                        // Reads chrseq[j+1], so the sequence must extend at least one base past
                        // pos2. Matching is case-insensitive.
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

// maps the signed distance of position from the middle of pos1..pos2 to a bin, capped at 20
public int  findbinabsdist(int pos1,int pos2,int position){
      // Bins are 47 bp wide and offset by 500, so the middle lands in bin 10. With position =
      // middle, 500/47 = 10. With position = middle + 500, 1000/47 = 21, which is capped to 20.
      // Caller arrays therefore need at least 21 entries.
      int tmpdist=0;
      int binsize=47;
      int baseD=500;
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
       return tmpdist;

}
   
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
      // Bins are 45 bp wide, counted back from cend after clipping to [cstart, cend]. For example,
      // cend-pos1=90 gives 2, so res[0]=18.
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


public int findbin(double pos,int mod){
       double upperbound=1;
                            double lowerbound=-1; 
                            double olddiff=(upperbound-lowerbound);
                            // Splits [-1, 1] into mod equal bins and clamps out-of-range values.
                            // For example, with mod=10, pos=0 gives 1/0.2 = bin 5, and pos=1 gives
                            // 10, clamped to 9.
                            int bin =(int)Math.floor((pos-lowerbound)/(olddiff/(mod*1.0)));
                            if(bin>=mod) 
                                 bin=mod-1;
                             if(bin<0) 
                                bin=0;
                             return bin;
   }
public int findbin(double pos,int mod,double upperbound,double lowerbound){
                        int bin =(int)Math.floor((pos-lowerbound)/((upperbound-lowerbound)/(mod*1.0)));
                            if(bin>=mod) 
                                 bin=mod-1;
                             if(bin<0) 
                                bin=0;
                             return bin;
 }


public boolean checkinexonmod(int exonp,mRNA3 gene){
              // exons holds flattened inclusive start/end pairs, and an odd trailing element is
              // ignored.
              int ei=gene.reftr.exons.length/2;
             for(int t=0;t<ei;t++){
                 if(gene.reftr.exons[t*2]<=exonp){
                      if(exonp<=gene.reftr.exons[t*2+1])
                              return true;
                 }
         } 
      return false;
}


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


}
