import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Holds the per-sample call lists as static fields, so every instance shares them. Each list must
 * be sorted by pos in ascending order, because the scans below stop at the first entry past the
 * region.
 */
public class FilterDNAAtoG {
    public static ArrayList h1pointMutations;
    public static ArrayList adspointMutations;
    public static ArrayList adiposepointMutations;
    public static ArrayList ipscpointMutations;
    public static ArrayList i90pointMutations;
    public static ArrayList ff1911pointMutations;
    public static ArrayList ff197pointMutations;
    public static ArrayList ff69pointMutations;
    public static ArrayList h9pointMutations;
    public static ArrayList i90ipscpointMutations;
    public static ArrayList ffbmp4pointMutations;
    public static ArrayList ffpointMutations;
    public static ArrayList h1bmp4pointMutations;
    public static ArrayList h9laurentpointMutations;
    public static ArrayList hsf1pointMutations;
    public static char[] chrseq;
    
    /**
     * Maps a name passed as tfnamestr to a HashMap from chromosome name to a list of CState. Each
     * list must be ordered by pos1, because the overlap scan stops at the first state that starts
     * after the region.
     */
    public HashMap tfbindlocs;

    private class LocComparator implements Comparator {

        @Override
        public int compare(final Object o1, final Object o2) {
            // Equal positions also return 1, never 0. This is only consistent because the list it
            // sorts holds at most one Loc1 per position: cvr_realcvr merges calls at the same
            // position.
            if (((Loc1) o1).position < ((Loc1) o2).position) {
                return -1;
            }
            return 1;
        }
    }    
    /**
     * Receives one float[2] for every CpG site in the region that has no call. It is appended to
     * and never created here, so it must be set before the method runs.
     */
    ArrayList allmethavesd;
    /**
     * Works on the inclusive range from mr.reftr.promst to mr.reftr.trend on chromosome chrname.
     * It gathers the CState entries that overlap that range and merges the calls from all 15
     * sample lists by position. For each called position it builds a 15-slot ratio array and hands
     * its calmeansd result to insideChroState. Uncalled CpG sites get empty entries in
     * allmethavesd. If no state overlaps the range, nothing is done.
     */
    public void expcomputeRelativeMethylPostrandSeqmotif(CharSequence RNAstr, final mRNA3 mr, final ArrayList proms, final int upstreamdom, final String chrname, final int downstreamdom, final int window, final double restbg, final double methupbg, final String cellst, final boolean avegount, final double bgthresh, final double pseudo, final String tfnamestr) {
        int promst = mr.reftr.promst;
        // Both ends are inclusive in every check below, so a call at exactly trend is still
        // counted.
        int promend = mr.reftr.trend;
        
        // tfnamestr must be a key of tfbindlocs. Otherwise chrstates is null and the next line
        // throws NullPointerException.
        HashMap<String, ArrayList> chrstates = ((HashMap<String, ArrayList>) this.tfbindlocs.get(tfnamestr));
        // The empty default covers a chromosome with no states. promsstates then stays empty and
        // the method returns without output.
        ArrayList chridxs = new ArrayList();
        
        if (chrstates.get(chrname) != null) {
            chridxs = ((ArrayList) chrstates.get(chrname));
        }
        
        ArrayList promsstates = new ArrayList();
        // chromatin states are sorted by start, so stop once one starts past the promoter region
        for (int i = 0; i < chridxs.size(); i++) {
            final CState cst = ((CState) chridxs.get(i));
            // Together the branches keep a state when pos2 >= promst and pos1 <= promend, which is
            // an overlap test. Example with promst 100 and promend 200: [50,120] is kept, [50,90]
            // is skipped and the scan goes on, [150,300] is kept, and [210,260] ends the scan.
            if (cst.pos1 < promst) {
                if (promst <= cst.pos2 && cst.pos2 <= promend) {
                    promsstates.add(cst);
                }
                else if (promend < cst.pos2) {
                    promsstates.add(cst);
                }
            }
            else {
                if (promst <= cst.pos1 && cst.pos1 <= promend) {
                    if (promst <= cst.pos2 && cst.pos2 <= promend) {
                        promsstates.add(cst);
                    }
                    else if (promend < cst.pos2) {
                        promsstates.add(cst);
                    }
                }
                else {
                    // Reached only when pos1 > promend. Given the start order, no later state can
                    // overlap.
                    break;
                }
            }
        }
        // With no overlapping state, the method leaves allmethavesd untouched, including the empty
        // CpG entries of the last loop.
        if (promsstates.size() > 0) {
            final ArrayList allmeth3 = new ArrayList();
            // Keyed by the decimal string of a position. Every sample that has a call at that
            // position shares one Loc1, each writing its own slot of inds.
            final HashMap cvr_realcvr = new HashMap();
            final ArrayList allmeth4 = new ArrayList();
            // The scan starts at a stored index instead of 0. That index must not lie past the
            // first entry with pos >= promst, or those calls are missed. Earlier entries are
            // harmless, because the promst check skips them.
            final int allmeth2start = mr.reftr.adiposest;
            Meth1 meth41 = null;
            // Slot 0 of inds is this sample. allmeth4 keeps only the calls that pass the filters,
            // in list order.
            for (int i2 = allmeth2start; i2 < FilterDNAAtoG.adiposepointMutations.size(); ++i2) {
                meth41 = (Meth1) FilterDNAAtoG.adiposepointMutations.get(i2);
                final int meth41pos = meth41.pos;
                if (promst <= meth41pos) {
                    if (meth41pos > promend) {
                        // Relies on the list being sorted by pos. Any entry after this one is also
                        // past the region.
                        break;
                    }
                    // The two branches are identical except that this one drops calls for which
                    // insidecpg is true. The same split repeats in every sample scan below.
                    if (avegount) {
                        if (this.insidecpg(chrname, meth41pos)) {
                            continue;
                        }
                        allmeth4.add(meth41);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth41pos);
                        // The first sample to report a position creates its Loc1 and puts it in
                        // allmeth3. Later samples only fill their own slot on the shared object.
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth41pos);
                            // Stores an index into allmeth4, not into the static list. The same
                            // holds for every slot below.
                            loc2.inds[0] = allmeth4.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            // If one sample has two calls at the same position, the later one
                            // overwrites the slot. The earlier one stays in allmeth4 but is never
                            // read.
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[0] = allmeth4.size() - 1;
                        }
                    }
                    else {
                        allmeth4.add(meth41);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth41pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth41pos);
                            loc2.inds[0] = allmeth4.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[0] = allmeth4.size() - 1;
                        }
                    }
                }
            }
            final ArrayList allmeth5 = new ArrayList();
            // Same scan for the ipsc list, filling slot 1 and indexing allmeth5.
            final int allmeth3start = mr.reftr.ipscst;
            Meth1 meth42 = null;
            for (int i3 = allmeth3start; i3 < FilterDNAAtoG.ipscpointMutations.size(); ++i3) {
                meth42 = (Meth1) FilterDNAAtoG.ipscpointMutations.get(i3);
                final int meth42pos = meth42.pos;
                if (promst <= meth42pos) {
                    if (meth42pos > promend) {
                        break;
                    }
                    if (avegount) {
                        if (this.insidecpg(chrname, meth42pos)) {
                            continue;
                        }
                        allmeth5.add(meth42);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth42pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth42pos);
                            loc2.inds[1] = allmeth5.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[1] = allmeth5.size() - 1;
                        }
                    }
                    else {
                        allmeth5.add(meth42);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth42pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth42pos);
                            loc2.inds[1] = allmeth5.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[1] = allmeth5.size() - 1;
                        }
                    }
                }
            }
            final ArrayList allmeth6 = new ArrayList();
            // Same scan for the ads list, filling slot 2 and indexing allmeth6.
            final int allmeth3ads = mr.reftr.adsst;
            for (int i4 = allmeth3ads; i4 < FilterDNAAtoG.adspointMutations.size(); ++i4) {
                final Meth1 meth43 = (Meth1) FilterDNAAtoG.adspointMutations.get(i4);
                final int meth43pos = meth43.pos;
                if (promst <= meth43pos) {
                    if (meth43pos > promend) {
                        break;
                    }
                    if (avegount) {
                        if (this.insidecpg(chrname, meth43pos)) {
                            continue;
                        }
                        allmeth6.add(meth43);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth43pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth43pos);
                            loc2.inds[2] = allmeth6.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[2] = allmeth6.size() - 1;
                        }
                    }
                    else {
                        allmeth6.add(meth43);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth43pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth43pos);
                            loc2.inds[2] = allmeth6.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[2] = allmeth6.size() - 1;
                        }
                    }
                }
            }
            final ArrayList allmeth7 = new ArrayList();
            // Same scan for the h1 list, filling slot 3 and indexing allmeth7.
            final int allmeth3h1 = mr.reftr.h1st;
            for (int i5 = allmeth3h1; i5 < FilterDNAAtoG.h1pointMutations.size(); ++i5) {
                final Meth1 meth44 = (Meth1) FilterDNAAtoG.h1pointMutations.get(i5);
                final int meth44pos = meth44.pos;
                if (promst <= meth44pos) {
                    if (meth44pos > promend) {
                        break;
                    }
                    if (avegount) {
                        if (this.insidecpg(chrname, meth44pos)) {
                            continue;
                        }
                        allmeth7.add(meth44);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth44pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth44pos);
                            loc2.inds[3] = allmeth7.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[3] = allmeth7.size() - 1;
                        }
                    }
                    else {
                        allmeth7.add(meth44);
                        Loc1 loc2 = null;
                        final String posstr = String.valueOf(meth44pos);
                        if (!cvr_realcvr.containsKey(posstr)) {
                            loc2 = new Loc1(meth44pos);
                            loc2.inds[3] = allmeth7.size() - 1;
                            allmeth3.add(loc2);
                            cvr_realcvr.put(posstr, loc2);
                        }
                        else {
                            loc2 = ((HashMap<String, Loc1>) cvr_realcvr).get(posstr);
                            loc2.inds[3] = allmeth7.size() - 1;
                        }
                    }
                }
            }
            final ArrayList ff1911meth = new ArrayList();
            // Same scan for the ff1911 list, filling slot 4.
            final int ff1911idx = mr.reftr.ff1911st;
            for (int i6 = ff1911idx; i6 < FilterDNAAtoG.ff1911pointMutations.size(); ++i6) {
                final Meth1 meth45 = (Meth1) FilterDNAAtoG.ff1911pointMutations.get(i6);
                final int meth45pos = meth45.pos;
                if (promst <= meth45pos) {
                    if (meth45pos > promend) {
                        break;
                    }
                    if (avegount) {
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
            final ArrayList ff197meth = new ArrayList();
            // Same scan for the ff197 list, filling slot 5.
            final int ff197idx = mr.reftr.ff197st;
            for (int i7 = ff197idx; i7 < FilterDNAAtoG.ff197pointMutations.size(); ++i7) {
                final Meth1 meth46 = (Meth1) FilterDNAAtoG.ff197pointMutations.get(i7);
                final int meth46pos = meth46.pos;
                if (promst <= meth46pos) {
                    if (meth46pos > promend) {
                        break;
                    }
                    if (avegount) {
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
            final ArrayList ff69meth = new ArrayList();
            // Same scan for the ff69 list, filling slot 6.
            final int ff69idx = mr.reftr.ff69st;
            for (int i8 = ff69idx; i8 < FilterDNAAtoG.ff69pointMutations.size(); ++i8) {
                final Meth1 meth47 = (Meth1) FilterDNAAtoG.ff69pointMutations.get(i8);
                final int meth47pos = meth47.pos;
                if (promst <= meth47pos) {
                    if (meth47pos > promend) {
                        break;
                    }
                    if (avegount) {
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
            final ArrayList h9meth = new ArrayList();
            // Same scan for the h9 list, filling slot 7.
            final int h9idx = mr.reftr.h9st;
            for (int i9 = h9idx; i9 < FilterDNAAtoG.h9pointMutations.size(); ++i9) {
                final Meth1 meth48 = (Meth1) FilterDNAAtoG.h9pointMutations.get(i9);
                final int meth48pos = meth48.pos;
                if (promst <= meth48pos) {
                    if (meth48pos > promend) {
                        break;
                    }
                    if (avegount) {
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
            final ArrayList i90meth = new ArrayList();
            // Same scan for the i90 list, filling slot 8.
            final int i90idx = mr.reftr.i90st;
            for (int i10 = i90idx; i10 < FilterDNAAtoG.i90pointMutations.size(); ++i10) {
                final Meth1 meth49 = (Meth1) FilterDNAAtoG.i90pointMutations.get(i10);
                final int meth49pos = meth49.pos;
                if (promst <= meth49pos) {
                    if (meth49pos > promend) {
                        break;
                    }
                    if (avegount) {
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
            final ArrayList i90ipscmeth = new ArrayList();
            // Same scan for the i90ipsc list, filling slot 9.
            final int i90ipscidx = mr.reftr.i90ipscst;
            for (int i11 = i90ipscidx; i11 < FilterDNAAtoG.i90ipscpointMutations.size(); ++i11) {
                final Meth1 meth50 = (Meth1) FilterDNAAtoG.i90ipscpointMutations.get(i11);
                final int meth50pos = meth50.pos;
                if (promst <= meth50pos) {
                    if (meth50pos > promend) {
                        break;
                    }
                    if (avegount) {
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
            final ArrayList ffbmp4meth = new ArrayList();
            // Same scan for the ffbmp4 list, filling slot 10.
            final int ffbmp4idx = mr.reftr.ffbmp4st;
            for (int i12 = ffbmp4idx; i12 < FilterDNAAtoG.ffbmp4pointMutations.size(); ++i12) {
                final Meth1 meth51 = (Meth1) FilterDNAAtoG.ffbmp4pointMutations.get(i12);
                final int meth51pos = meth51.pos;
                if (promst <= meth51pos) {
                    if (meth51pos > promend) {
                        break;
                    }
                    if (avegount) {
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
            final ArrayList ffmeth = new ArrayList();
            // Same scan for the ff list, filling slot 11.
            final int ffidx = mr.reftr.ffst;
            for (int i13 = ffidx; i13 < FilterDNAAtoG.ffpointMutations.size(); ++i13) {
                final Meth1 meth52 = (Meth1) FilterDNAAtoG.ffpointMutations.get(i13);
                final int meth52pos = meth52.pos;
                if (promst <= meth52pos) {
                    if (meth52pos > promend) {
                        break;
                    }
                    if (avegount) {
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
            final ArrayList h1bmp4meth = new ArrayList();
            // Same scan for the h1bmp4 list, filling slot 12.
            final int h1bmp4idx = mr.reftr.h1bmp4st;
            for (int i14 = h1bmp4idx; i14 < FilterDNAAtoG.h1bmp4pointMutations.size(); ++i14) {
                final Meth1 meth53 = (Meth1) FilterDNAAtoG.h1bmp4pointMutations.get(i14);
                final int meth53pos = meth53.pos;
                if (promst <= meth53pos) {
                    if (meth53pos > promend) {
                        break;
                    }
                    if (avegount) {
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
            final ArrayList h9laurentmeth = new ArrayList();
            // Same scan for the h9laurent list, filling slot 13.
            final int h9laurentidx = mr.reftr.h9laurentst;
            for (int i15 = h9laurentidx; i15 < FilterDNAAtoG.h9laurentpointMutations.size(); ++i15) {
                final Meth1 meth54 = (Meth1) FilterDNAAtoG.h9laurentpointMutations.get(i15);
                final int meth54pos = meth54.pos;
                if (promst <= meth54pos) {
                    if (meth54pos > promend) {
                        break;
                    }
                    if (avegount) {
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
            final ArrayList hsf1meth = new ArrayList();
            // Same scan for the hsf1 list, filling slot 14. A new sample would need its own slot
            // number here and a matching case in the ratio switch.
            final int hsf1idx = mr.reftr.hsf1st;
            for (int i16 = hsf1idx; i16 < FilterDNAAtoG.hsf1pointMutations.size(); ++i16) {
                final Meth1 meth55 = (Meth1) FilterDNAAtoG.hsf1pointMutations.get(i16);
                final int meth55pos = meth55.pos;
                if (promst <= meth55pos) {
                    if (meth55pos > promend) {
                        break;
                    }
                    if (avegount) {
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
            // allmeth3 was filled sample by sample, so it is grouped by sample, not by position.
            // Sorting makes the loop below visit positions in ascending order.
            Collections.sort(allmeth3, new LocComparator());
            for (int i17 = 0; i17 < allmeth3.size(); ++i17) {
                final Loc1 rvsloc = (Loc1) allmeth3.get(i17);
                final int loccount = 61;
                int nacount = 0;
                char adipose_strand = '+';
                Meth1 allmeth2 = null;
                // Any index below 0 means this sample has no call here. A fresh Loc1 must
                // therefore start with every slot negative, or slot 0 would point at the first
                // call.
                if (rvsloc.inds[0] > -1) {
                    allmeth2 = (Meth1) allmeth4.get(rvsloc.inds[0]);
                    adipose_strand = allmeth2.strand;
                }
                else {
                    ++nacount;
                }
                char ipsc_strand = '+';
                Meth1 allmeth3h = null;
                if (rvsloc.inds[1] > -1) {
                    allmeth3h = (Meth1) allmeth5.get(rvsloc.inds[1]);
                    ipsc_strand = allmeth3h.strand;
                }
                else {
                    ++nacount;
                }
                char ads_strand = '+';
                Meth1 allmeth3ads2 = null;
                if (rvsloc.inds[2] > -1) {
                    allmeth3ads2 = (Meth1) allmeth6.get(rvsloc.inds[2]);
                    ads_strand = allmeth3ads2.strand;
                }
                else {
                    ++nacount;
                }
                char h1_strand = '+';
                Meth1 allmeth3h1n = null;
                if (rvsloc.inds[3] > -1) {
                    allmeth3h1n = (Meth1) allmeth7.get(rvsloc.inds[3]);
                    h1_strand = allmeth3h1n.strand;
                }
                else {
                    ++nacount;
                }
                char ff1911_strand = '+';
                Meth1 ff1911h = null;
                if (rvsloc.inds[4] > -1) {
                    ff1911h = (Meth1) ff1911meth.get(rvsloc.inds[4]);
                    ff1911_strand = ff1911h.strand;
                }
                char ff197_strand = '+';
                Meth1 ff197h = null;
                if (rvsloc.inds[5] > -1) {
                    ff197h = (Meth1) ff197meth.get(rvsloc.inds[5]);
                    ff197_strand = ff197h.strand;
                }
                char ff69_strand = '+';
                Meth1 ff69h = null;
                if (rvsloc.inds[6] > -1) {
                    ff69h = (Meth1) ff69meth.get(rvsloc.inds[6]);
                    ff69_strand = ff69h.strand;
                }
                char h9_strand = '+';
                Meth1 h9h = null;
                if (rvsloc.inds[7] > -1) {
                    h9h = (Meth1) h9meth.get(rvsloc.inds[7]);
                    h9_strand = h9h.strand;
                }
                char i90_strand = '+';
                Meth1 i90h = null;
                if (rvsloc.inds[8] > -1) {
                    i90h = (Meth1) i90meth.get(rvsloc.inds[8]);
                    i90_strand = i90h.strand;
                }
                char i90ipsc_strand = '+';
                Meth1 i90ipsch = null;
                if (rvsloc.inds[9] > -1) {
                    i90ipsch = (Meth1) i90ipscmeth.get(rvsloc.inds[9]);
                    i90ipsc_strand = i90ipsch.strand;
                }
                char ffbmp4_strand = '+';
                Meth1 ffbmp4h = null;
                if (rvsloc.inds[10] > -1) {
                    ffbmp4h = (Meth1) ffbmp4meth.get(rvsloc.inds[10]);
                    ffbmp4_strand = ffbmp4h.strand;
                }
                char ff_strand = '+';
                Meth1 ffh = null;
                if (rvsloc.inds[11] > -1) {
                    ffh = (Meth1) ffmeth.get(rvsloc.inds[11]);
                    ff_strand = ffh.strand;
                }
                char h1bmp4_strand = '+';
                Meth1 h1bmp4h = null;
                if (rvsloc.inds[12] > -1) {
                    h1bmp4h = (Meth1) h1bmp4meth.get(rvsloc.inds[12]);
                    h1bmp4_strand = h1bmp4h.strand;
                }
                char h9laurent_strand = '+';
                Meth1 h9laurenth = null;
                if (rvsloc.inds[13] > -1) {
                    h9laurenth = (Meth1) h9laurentmeth.get(rvsloc.inds[13]);
                    h9laurent_strand = h9laurenth.strand;
                }
                char hsf1_strand = '+';
                Meth1 hsf1h = null;
                if (rvsloc.inds[14] > -1) {
                    hsf1h = (Meth1) hsf1meth.get(rvsloc.inds[14]);
                    hsf1_strand = hsf1h.strand;
                }
                // Slot k holds the ratio mc / h for sample k. For example, mc 3 and h 4 give 0.75.
                // A sample with no call at this position leaves its slot at 0.0.
                final double[] hmcstr = new double[15];
                for (int i18 = 0; i18 < hmcstr.length; ++i18) {
                    switch (i18) {
                        case 0: {
                            if (allmeth2 != null) {
                                // Multiplying by 1.0 makes this a floating-point division. An h of
                                // zero gives Infinity or NaN rather than an exception.
                                hmcstr[0] = allmeth2.mc * 1.0 / (allmeth2.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 1: {
                            if (allmeth3h != null) {
                                hmcstr[1] = allmeth3h.mc * 1.0 / (allmeth3h.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 2: {
                            if (allmeth3ads2 != null) {
                                hmcstr[2] = allmeth3ads2.mc * 1.0 / (allmeth3ads2.h * 1.0);
                                break;
                            }
                            break;
                        }
                        case 3: {
                            if (allmeth3h1n != null) {
                                hmcstr[3] = allmeth3h1n.mc * 1.0 / (allmeth3h1n.h * 1.0);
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
                // All 15 slots are passed, so a sample without a call counts as 0.0 instead of
                // being left out.
                final double[] avesd = this.calmeansd(hmcstr);
                // Called once per called position, in ascending order, with every state that
                // overlaps the region.
                this.insideChroState(rvsloc.position, promsstates, avesd);
            }
            // CpG sites in the region without any methylation call get an empty entry
            for (int pos = promst; pos <= promend; ++pos) {
                // Uses the same decimal-string key as the scans. Any position with a call from any
                // sample is skipped here, whatever its bases.
                if (cvr_realcvr.containsKey(String.valueOf(pos))) {
                    continue;
                }
                if (avegount) {
                    // In this mode, calls for which insidecpg is true were also left out of the
                    // scans. Such positions produce no entry at all, neither a call nor an empty
                    // one.
                    if (this.insidecpg(chrname, pos)) {
                        continue;
                    }
                    // The test accepts upper or lower case, so a soft-masked "cg" counts as a CpG
                    // site.
                    if (FilterDNAAtoG.chrseq[pos] == 'C' || FilterDNAAtoG.chrseq[pos] == 'c') {
                        if (FilterDNAAtoG.chrseq[pos + 1] == 'G' || FilterDNAAtoG.chrseq[pos + 1] == 'g') {
                            // Every value of the new float[2] is 0.0.
                            this.allmethavesd.add(new float[2]);
                        }
                    }
                }
                else {
                    // Same CpG test as above, written as early exits, without the insidecpg
                    // filter.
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
}
