package com.velvetec.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream that decrypts its source in 8-byte blocks with a TEA-style cipher.
 * In mode 3 the blocks are chained with an initialization vector.
 */
public final class BlockDecryptingInputStream
  extends FilterInputStream
{
  private static final short DELTA = (short)(int)((Math.sqrt(5.0D) - 1.0D) * Math.pow(2.0D, 15.0D));
  private byte[] block = new byte[8];
  private int blockLimit = 8;
  private int blockPos = 8;
  private byte[] iv = new byte[8];
  private int key0;
  private int key1;
  private int key2;
  private int key3;
  private final int mode;
  private int nextByte = Integer.MAX_VALUE;
  private byte[] pendingIv = new byte[8];
  private int rounds;
  
  public BlockDecryptingInputStream(InputStream stream, int[] keyWords, int keyModifier, byte[] initialIv, int roundCount, int cipherMode)
    throws IOException
  {
    super(new BufferedInputStream(stream, 4096));
    this.rounds = Math.min(Math.max(roundCount, 5), 16);
    this.mode = cipherMode;
    if (cipherMode == 3) {
      System.arraycopy(initialIv, 0, this.iv, 0, 8);
    }
    long key = (keyWords[0] & 0xFFFFFFFFL) << 32 | 0xFFFFFFFFL & keyWords[1];
    if (keyModifier == 0)
    {
      long shifted = key >> 3;
      this.key0 = ((int)key);
      this.key1 = ((int)(DELTA * shifted >> 32));
      this.key2 = ((int)(key >> 32));
      this.key3 = ((int)(shifted + DELTA));
      return;
    }
    int low = (int)key;
    this.key0 = low;
    this.key1 = low * keyModifier;
    this.key2 = (low ^ keyModifier);
    this.key3 = ((int)(key >> 32));
  }
  
  @Override
  public final int available()
    throws IOException
  {
    fillBuffer();
    return this.blockLimit - this.blockPos;
  }
  
  @Override
  public final boolean markSupported()
  {
    return false;
  }
  
  @Override
  public final int read()
    throws IOException
  {
    fillBuffer();
    if (this.blockPos < this.blockLimit)
    {
      int pos = this.blockPos;
      this.blockPos = (pos + 1);
      return this.block[pos] & 0xFF;
    }
    return -1;
  }
  
  @Override
  public final int read(byte[] buffer, int offset, int length)
    throws IOException
  {
    int end = length + offset;
    for (int index = offset; index < end; index++)
    {
      fillBuffer();
      if (this.blockPos >= this.blockLimit)
      {
        if (index == offset) {
          return -1;
        }
        return length - (end - index);
      }
      int pos = this.blockPos;
      this.blockPos = (pos + 1);
      buffer[index] = this.block[pos];
    }
    return length;
  }
  
  @Override
  public final long skip(long count)
    throws IOException
  {
    long skipped = 0L;
    while ((skipped < count) && (read() != -1)) {
      skipped += 1L;
    }
    return skipped;
  }
  
  // Decrypts the current block in place.
  private void transformBlock()
  {
    if (this.mode == 3) {
      System.arraycopy(this.block, 0, this.pendingIv, 0, this.block.length);
    }
    int left = (this.block[0] << 24 & 0xFF000000) + (this.block[1] << 16 & 0xFF0000) + (this.block[2] << 8 & 0xFF00) + (this.block[3] & 0xFF);
    int right = (this.block[4] << 24 & 0xFF000000) + (this.block[5] << 16 & 0xFF0000) + (this.block[6] << 8 & 0xFF00) + (this.block[7] & 0xFF);
    int round = 0;
    while (round < this.rounds)
    {
      right -= ((this.rounds - round) * DELTA + left) ^ ((left << 4) + this.key2) ^ ((left >>> 5) + this.key3);
      left -= ((right << 4) + this.key0) ^ (DELTA * (this.rounds - round) + right) ^ ((right >>> 5) + this.key1);
      round += 1;
    }
    this.block[0] = ((byte)(left >> 24));
    this.block[1] = ((byte)(left >> 16));
    this.block[2] = ((byte)(left >> 8));
    this.block[3] = ((byte)left);
    this.block[4] = ((byte)(right >> 24));
    this.block[5] = ((byte)(right >> 16));
    this.block[6] = ((byte)(right >> 8));
    this.block[7] = ((byte)right);
    if (this.mode == 3)
    {
      int i = 0;
      while (i < 8)
      {
        this.block[i] = ((byte)(this.block[i] ^ this.iv[i]));
        i += 1;
      }
      System.arraycopy(this.pendingIv, 0, this.iv, 0, this.pendingIv.length);
    }
  }
  
  // Reads and decrypts the next block once the current one is used up; the last block carries its padding length in its final byte.
  private int fillBuffer()
    throws IOException
  {
    if (this.nextByte == Integer.MAX_VALUE) {
      this.nextByte = this.in.read();
    }
    if (this.blockPos == 8)
    {
      this.block[0] = ((byte)this.nextByte);
      if (this.nextByte < 0) {
        throw new IllegalStateException("unexpected block size");
      }
      int filled = 1;
      int count;
      do
      {
        count = this.in.read(this.block, filled, 8 - filled);
        if (count <= 0) {
          break;
        }
        filled += count;
      } while (filled < 8);
      if (filled < 8) {
        throw new IllegalStateException("unexpected block size");
      }
      transformBlock();
      this.nextByte = this.in.read();
      this.blockPos = 0;
      if (this.nextByte < 0) {
        this.blockLimit = (8 - (this.block[7] & 0xFF));
      } else {
        this.blockLimit = 8;
      }
    }
    return this.blockLimit;
  }
}
