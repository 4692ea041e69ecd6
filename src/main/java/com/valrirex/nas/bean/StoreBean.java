/*
 * Summarises one storage space's capacity along with its name, root directory, position, mode and
 * type. The byte counts stay as longs. getTotal, getUsed and getFreeSize return them raw, while
 * the string getters scale by 1000 and add G, T, MB or KB suffixes. getUsedProcess gives the used
 * share as a whole percent.
 */
package com.valrirex.nas.bean;

import java.text.DecimalFormat;

public class StoreBean {

    private String name;//存储控件名字
    private String rootDir;
    private long totalSize;
    private long usedSzie;
    private long freeSize;
    private String position;
    private String mode;
    private int type;

    public StoreBean(){
        name = "存储空间1";
    }

    public StoreBean(String name,long totalSize){
        this.name = name;
        this.totalSize = totalSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRootDir() {
        return rootDir;
    }

    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }

    /**
     * Always shows one decimal, so 500000000 gives "500.0G". getTotalSize1 truncates to an int and
     * gives "500G" for the same value. Both switch to T only above 1000.
     */
    public String getTotalSize() {
        long size = totalSize/1000/1000;
        DecimalFormat format = new DecimalFormat("#.0");//构造方法的字符格式这里如果小数不足1位,会以0补足
        if(size > 1000){
            return format.format(size*1.0f/1000.0f)+"T";
        }
        return format.format(size*1.0f)+"G";
    }

    public String getTotalSize1() {
        int sizeG = (int) (totalSize / 1000 / 1000);
        if(sizeG > 1000){
            return new DecimalFormat("#.0").format(sizeG*1.0f/1000.0f)+"T";
        }

        return sizeG+"G";
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Picks the unit by magnitude. For example, 500 becomes "500KB", 250000 becomes "250MB",
     * 3000000 becomes "3G" and 1500000000 becomes "1.5T". The smallest case labels the raw value
     * KB.
     */
    public String getUsedSzie() {
        int size = (int) (usedSzie/1000/1000);
        if(size == 0){
            size = (int) (usedSzie/1000);
            if(size > 0){
                return size + "MB";
            }
            return usedSzie + "KB";
        }
        if(size > 1000){
            return new DecimalFormat("#.0").format(size*1.0f/1000.0f)+"T";
        }
        return size + "G";
    }

    public void setUsedSzie(long usedSzie) {
        this.usedSzie = usedSzie;
    }

    public long getFreeSize() {
        return freeSize;
    }

    public long getTotal(){
        return totalSize;
    }

    public long getUsed(){
        return usedSzie;
    }

    /**
     * Integer division only, with no T branch, so 1500000000 gives "1500G".
     */
    public String getFreeSizeString(){
        return freeSize/1000/1000 + "G";
    }

    public void setFreeSize(long freeSize) {
        this.freeSize = freeSize;
    }

    /**
     * Multiplies before dividing so small ratios are not lost: 250 used of 1000 gives 25. A
     * totalSize of 0 throws ArithmeticException from the long division.
     */
    public int getUsedProcess(){
        return (int) (usedSzie*100/totalSize);
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
