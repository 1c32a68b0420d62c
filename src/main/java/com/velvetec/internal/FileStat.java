package com.velvetec.internal;

/**
 * One file's stat, as Os.stat gives it.
 */
public final class FileStat {
    public final String path;
    public final long accessTime;
    public final long blockSize;
    public final long blocks;
    public final long changeTime;
    public final long device;
    public final int groupId;
    public final long inode;
    public final int mode;
    public final long modifyTime;
    public final long links;
    public final long deviceType;
    public final long size;
    public final int userId;

    public FileStat(String path, long accessTime, long blockSize, long blocks, long changeTime, long device, int groupId,
            long inode, int mode, long modifyTime, long links, long deviceType, long size, int userId) {
        this.path = path;
        this.accessTime = accessTime;
        this.blockSize = blockSize;
        this.blocks = blocks;
        this.changeTime = changeTime;
        this.device = device;
        this.groupId = groupId;
        this.inode = inode;
        this.mode = mode;
        this.modifyTime = modifyTime;
        this.links = links;
        this.deviceType = deviceType;
        this.size = size;
        this.userId = userId;
    }
}
