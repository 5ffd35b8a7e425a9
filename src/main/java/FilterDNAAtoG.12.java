import java.util.ArrayList;
import java.util.Comparator;

public class FilterDNAAtoG {

    // Jump-search over a list of Meth1 sorted by position; returns the index near the target or -1
    public int findCertainLoc(ArrayList list, int target) {
        int mid = list.size() / 2;
        int step = 1;
        while (mid > 2) {
            int pos = ((Meth1) list.get(mid)).pos;
            if (pos > target) {
                int pos1 = ((Meth1) list.get(mid - 1)).pos;
                if (pos1 < target) {
                    return mid;
                }
                if (pos1 > target) {
                    // Target lies below both neighbours, so halve the index and probe again.
                    mid /= 2;
                    continue;
                }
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
            // Target lies above both, so step forward by half the current index, e.g. 8 becomes
            // 12.
            mid += mid / 2;
        }
        return -1;
    }

    // Bin (0..19) of the site's cumulative offset within the intron intervals
    public int checkintronone(Meth1 meth, ArrayList bounds, int binSize, String tag) {
        // With an odd number of entries, the last one is ignored.
        int count = bounds.size() / 2;
        int pos = meth.pos;
        int found = -1;
        int offset = 0;
        for (int k = 0; k < count; k++) {
            // Entries that are not numbers throw NumberFormatException here.
            int start = Integer.parseInt((String) bounds.get(k * 2));
            int end = Integer.parseInt((String) bounds.get(k * 2 + 1));
            if (start <= pos && pos <= end) {
                int hit = k;
                offset += pos - start + 1;
                break;
            }
            offset += end - start + 1;
        }
        // binSize must be positive, or this division throws ArithmeticException.
        int bin = offset / binSize;
        if (bin > 19) {
            bin = 19;
        }
        return bin;
    }

    // Bin (0..19) of the site's cumulative offset within the exon intervals
    public int checkexonone(Meth1 meth, ArrayList bounds, int binSize, String tag) {
        int count = bounds.size() / 2;
        int pos = meth.pos;
        int found = -1;
        int offset = 0;
        for (int k = 0; k < count; k++) {
            int start = Integer.parseInt((String) bounds.get(k * 2));
            int end = Integer.parseInt((String) bounds.get(k * 2 + 1));
            if (start <= pos && pos <= end) {
                int hit = k;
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
        int binSize = (end - start + 1) / 20;
        int pos = meth.pos;
        if (binSize == 0) {
            System.out.println("Bin size zero: " + end + "  " + start);
            // Regions shorter than 20 bp would give binSize 0, so use 1 to keep the division
            // defined.
            binSize = 1;
        }
        // Only the top is capped; a pos below start gives a negative bin.
        int bin = (pos - start) / binSize;
        if (bin > 19) {
            bin = 19;
        }
        result[0] = binSize;
        result[1] = bin;
        return result;
    }

    public int[] checkutr5one(Meth1 meth, int start, int end, String tag) {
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

    /**
     * Same cumulative offset as checkintronone, but bounds are already ints.
     */
    public int checkintronarr(int pos, int[] bounds, int binSize, String tag) {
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
        int bin = (end - pos) / 100;
        if (bin > 19) {
            bin = 19;
        }
        return 19 - bin;
    }

    public int checkutr5arr(int pos, int start, int end, String tag) {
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
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public boolean isParsableToDouble(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void printarray(String[] values) {
        String line = "";
        for (int k = 0; k < values.length; k++) {
            // Each element is preceded by a space, so the line starts with one.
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
        String line = "";
        for (int row = 0; row < matrix.length; row++) {
            // Every row is cleared up to the length of row 0, so each row must be at least that
            // long.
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

    /**
     * Copies only the first rows entries of the column, so rows must not exceed matrix.length.
     */
    public double[] getColumnArray(double[][] matrix, int column, int rows) {
        double[] result = new double[rows];
        for (int row = 0; row < rows; row++) {
            result[row] = matrix[row][column];
        }
        return result;
    }

    private class bsPosComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            if (((BLoc) first).pos1 < ((BLoc) second).pos1) {
                return -1;
            }
            if (((BLoc) first).pos1 == ((BLoc) second).pos1) {
                if (((BLoc) first).pos2 < ((BLoc) second).pos2) {
                    return -1;
                }
                return 1;
            }
            return 1;
        }
    }

    private class CStatePosComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            if (((CState) first).pos1 < ((CState) second).pos1) {
                return -1;
            }
            if (((CState) first).pos1 == ((CState) second).pos1) {
                if (((CState) first).pos2 < ((CState) second).pos2) {
                    return -1;
                }
                return 1;
            }
            return 1;
        }
    }

    private class methPosComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            if (((Meth1) first).pos < ((Meth1) second).pos) {
                return -1;
            }
            if (((Meth1) first).pos == ((Meth1) second).pos) {
                if (((Meth1) first).strand < ((Meth1) second).strand) {
                    return -1;
                }
                return 1;
            }
            return 1;
        }
    }

    private class trPosComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            if (((RefTr3) first).trend < ((RefTr3) second).trend) {
                return -1;
            }
            if (((RefTr3) first).trend == ((RefTr3) second).trend) {
                if (((RefTr3) first).trst < ((RefTr3) second).trst) {
                    return -1;
                }
                return 1;
            }
            return 1;
        }
    }

    private class LocComparator implements Comparator {
        @Override
        public int compare(Object first, Object second) {
            if (((Loc1) first).position < ((Loc1) second).position) {
                return -1;
            }
            return 1;
        }
    }
}
