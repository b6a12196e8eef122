/*
 * Decodes a whole GIF stream into a list of full-canvas ARGB bitmaps, one per image, and then
 * plays them back in a cycle. read() parses the header and global color table, and readContents()
 * then dispatches on each block type. Extensions set the per-frame state (disposal, transparency,
 * delay, loop count) that the following readImage() consumes. readImage() LZW-decodes the color
 * indices, composites them over the previous canvas according to the prior frame's disposal, and
 * stores a GifFrame. A status of 0 means success, and any nonzero status stops parsing. After
 * read(), nextFrame() and getDelay() walk the stored frames.
 */
package phone.com.mediapad.helper;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public final class GifDecoder
{
  protected int pixelAspectRatio;
  protected int status;
  protected InputStream inputStream;
  protected int frameCount;
  protected Vector frames;
  protected int loopCount = 1;
  /**
   * Index of the frame last returned by nextFrame(); getDelay() reports that frame's delay.
   */
  protected int currentFrame = 0;
  
  /**
   * Set by cancel(); readBlock() then returns -1, which ends pixel decoding and sub-block
   * skipping.
   */
  private boolean aborted = false;
	protected int globalColorTableSize;
	protected boolean hasGlobalColorTable;
	protected int[] globalColorTable;
	protected int[] localColorTable;
	/**
	 * Color table for the image being decoded: the local table if the image has one, otherwise the
	 * global one. Its transparent entry is zeroed only while that image is composited.
	 */
	protected int[] globalColorTablePrivate;
	protected int backgroundIndex;
	protected int backgroundColor;
	/**
	 * Background color captured when the previous frame finished; disposal method 2 fills the old
	 * image rectangle with it.
	 */
	protected int lastBackgroundColor;
	/**
	 * Holds the last data sub-block; 256 bytes is enough because a sub-block's size byte is at
	 * most 255.
	 */
	protected byte[] block = new byte[256];
	protected int blockSize = 0;
	protected int canvasWidth;
	protected int canvasHeight;
	protected int imageX;
	protected int imageY;
	protected int imageHeight;
	protected int imageWidth;
  protected boolean hasLocalColorTable;
  protected boolean interlaced;
  protected int localColorTableSize;
	protected int transparentIndex;
	protected boolean hasTransparency = false;
	protected int delay;
	protected int disposalMethod = 0;
	/**
	 * Disposal method of the previous frame, which decides how the next frame's canvas starts.
	 */
	protected int lastDisposalMethod = 0;
	protected Bitmap currentBitmap;
	protected int lastImageWidth;
	protected int lastImageHeight;
	protected int lastImageY;
	protected int lastImageX;
	/**
	 * Full canvas of the previous frame, used as the starting pixels for the next frame.
	 */
	protected Bitmap previousFrame;
	/**
	 * LZW dictionary: entry n decodes to the pixels of entry prefixes[n] followed by suffixes[n].
	 * Both are sized for the 4096 codes that 12-bit codes allow, and they are reused across
	 * frames.
	 */
	protected short[] prefixes;
	protected byte[] suffixes;
	/**
	 * Color indices of the current image in row-major source order; the array only grows and is
	 * reused across frames.
	 */
	protected byte[] indexPixels;
	/**
	 * Stack of decoded pixels for one code, pushed last pixel first so that popping yields stream
	 * order.
	 */
	protected byte[] pixelStack;
	
  /**
   * Reads ncolors RGB triples and returns them as opaque ARGB ints, or null with status 1 if the
   * stream ends early or throws.
   */
  private int[] readColorTable(int ncolors)
  {
    int[] tab = null;
    int nbytes = 3 * ncolors;
    int j = 0;
    byte[] c = new byte[nbytes];
    try {
    	nbytes = 0;
    	int count;
    	// A single read may return fewer bytes than asked, so reading continues until the buffer
    	// is full or the stream stops.
    	while ((nbytes < c.length) && ((count = inputStream.read(c, nbytes, c.length - nbytes)) > 0)) {
    		nbytes += count;
    	}
    } catch (Exception e) {
    	e.printStackTrace();
    	nbytes = 0;
    }
    if (nbytes < c.length) {
      this.status = 1;
    } else {
      // Always 256 entries, so any byte index is in range; entries past ncolors stay 0, which
      // compositing treats as transparent.
      tab = new int[256];
      for (int i = 0; i < ncolors; i++)
      {
        int v = 255 & c[(j++)];
        // For example, bytes 0x12 0x34 0x56 give 0xFF123456.
        int x = 255 << 24 | v << 16 | (0xFF & c[(j++)]) << 8 | 0xFF & c[(j++)];
        tab[i] = x;
      }
    }
    
    return tab;
  }
  
	private boolean hasError()
	{
		return this.status != 0;
	}
	
	private Bitmap getFrame(int i)
	{
		// Returns null for an index outside 0..frameCount-1.
		return (i >= 0) && (i < this.frameCount) ? ((GifFrame)this.frames.elementAt(i)).bitmap : null;
	}
	
	private int readByte()
	{
		try {
			// At end of stream read() returns -1 without setting status; callers catch that
			// through range checks, such as the header size check.
			return this.inputStream.read();
		} catch (Exception e) {
			status = 1;
		}
		return 0;
	}
	
	private int readShort() {
		// Little-endian: bytes 0x10 then 0x02 give 0x0210 = 528. Two end-of-stream reads give -1 |
		// -256 = -1.
		return readByte() | readByte() << 8;
	}
	
	/**
	 * Reads one length-prefixed sub-block into block and returns the byte count. It returns 0 for
	 * the terminator, -1 after cancel(), and sets status 1 on a short block.
	 */
	private int readBlock()
	{
		if (aborted) {
			return -1;
		}
		// A size of 0 is the sub-block terminator, so nothing more is read.
		this.blockSize = readByte();
		int n = 0;
		if (this.blockSize > 0) {
			try
			{
				int count = 0;
				while (n < blockSize)
				{
					count = this.inputStream.read(block, n, this.blockSize - n);
					if (count == -1) {
						break;
					}
					n += count;
				}
			} catch (Exception e) {
			  e.printStackTrace();
			}
			if (n < this.blockSize) {
				this.status = 1;
			}
		}
		return n;
	}
	
	/**
	 * Dispatches on each block introducer until the trailer byte, an error or an unknown
	 * introducer.
	 */
	private void readContents() {
		// read GIF file content blocks
		boolean done = false;
		while ((!done) && (!hasError())) {
			switch (readByte()) {
			// image separator
			case 0x2C:
				readImage();
				break;
			case 0x21:
				// extension
				switch (readByte()) {
				case 0xf9:
					// graphics control extension
					readGraphicControlExt();
					break; // graphics control extension
				case 0xff:
					// application extension
					readBlock();
					// The first sub-block of an application extension is its 11-byte identifier.
					String app = "";
					for (int i = 0; i < 11; i++) {
						app += (char) block[i];
					}
					if (app.equals("NETSCAPE2.0")) {
						readLoopExtension();
					} else {
						skipBlock(); // don't care
					}
					break; // application extension

				default:  // uninteresting extension
					skipBlock();
					break;
				}
				break;
			// 0x3B is the GIF trailer, which ends the stream.
			case 0x3b:
				done = true;
				return;

			// Stray zero bytes between blocks are skipped.
			case 0x00:
				break;
			// Any other introducer is treated as a format error and stops the loop.
			default: status = 1;
			}
		}
	}
	
  /**
   * Reads the NETSCAPE2.0 application extension. A sub-block starting with 1
   * holds the 16-bit loop count (0 means loop forever).
   */
	private void readLoopExtension() {
		// Consumes every remaining sub-block up to the terminator and keeps the loop count from
		// any sub-block whose first byte is 1.
		do {
			readBlock();
			if (this.block[0] == 1) {
				this.loopCount = ((0xFF & this.block[1]) | (0xFF & this.block[2]) << 8);
			}
		} while ((this.blockSize > 0) && (!hasError()));
	}
	
  /**
   * Reads the graphic control extension: disposal method (bits 2-4 of the
   * packed byte), transparency flag (bit 0), delay time in 1/100 s and the
   * transparent color index.
   */
	private void readGraphicControlExt() {
		// block size
		readByte();
		int packed = readByte();
		// Method 0 is mapped to 1, so any frame with this extension gives lastDisposalMethod > 0
		// later. A frame without one leaves 0, and the next frame then starts from a blank canvas.
		disposalMethod = (packed & 0x1C) >> 2;
		if (disposalMethod == 0) {
			disposalMethod = 1;
		}
		// transparency flag
		hasTransparency = ((packed & 1) != 0);
		// Converts hundredths of a second to milliseconds; for example 5 becomes 50 ms.
		delay = (readShort() * 10); // 1/100 sec
		transparentIndex = readByte();
		readByte(); // block terminator
	}
	
	/**
	 * Reads and discards sub-blocks until the terminator, an error or cancel().
	 */
	private void skipBlock() {
		do {
			readBlock();
		} while ((this.blockSize > 0) && (!hasError()) && (!aborted));
	}
	
	/**
	 * Checks only that the 6-byte signature starts with "GIF"; the version is ignored.
	 */
	private void readHeader() {
		String id = "";
		for (int i = 0; i < 6; i++) {
			id += (char) readByte();
		}
		if (!id.startsWith("GIF")) {
			status = 1;
			return;
		}
		// logical screen descriptor
		canvasWidth = readShort();
		canvasHeight = readShort();
		// Rejects a zero or negative size, including -1 from a truncated stream, and any size
		// whose pixel count would overflow an int.
		if ((canvasWidth <= 0) || (canvasHeight <= 0)
				|| ((long) canvasWidth * canvasHeight > Integer.MAX_VALUE)) {
			status = 1;
			return;
		}
		
		// packed fields
		int packed = readByte();
		// global color table used
		this.hasGlobalColorTable = ((packed & 0x80) != 0);
		// 2^(n+1) entries
		this.globalColorTableSize = 2 << (packed & 7);
		// background color index
		this.backgroundIndex = readByte();
		// pixel aspect ratio
		this.pixelAspectRatio = readByte();

		// read global color table
		if ((this.hasGlobalColorTable) && (!hasError())) {
			this.globalColorTable = readColorTable(this.globalColorTableSize);
			if ((this.globalColorTable != null) && (this.backgroundIndex >= 0)
					&& (this.backgroundIndex < this.globalColorTable.length)) {
				// The background color is taken only when the index falls inside the table.
				this.backgroundColor = this.globalColorTable[this.backgroundIndex];
			}
		}
	}
	
	/**
	 * Decodes one image descriptor and its LZW data, composites it onto a new full canvas and
	 * appends it as a frame. It uses the graphic control state set earlier and then resets it.
	 */
	private void readImage() {
		imageX = readShort(); // (sub)image position & size
		this.imageY = readShort();
		imageWidth = readShort();
		imageHeight = readShort();
		int packed = readByte();
		// local color table flag
		hasLocalColorTable = ((packed & 0x80) != 0);
		// interlace flag
		this.interlaced = ((packed & 0x40) != 0);
		// 2^(n+1) entries
		this.localColorTableSize = (2 << (packed & 0x7));
		if (this.hasLocalColorTable) {
			this.localColorTable = readColorTable(this.localColorTableSize);
			this.globalColorTablePrivate = this.localColorTable;
		} else {
			this.globalColorTablePrivate = this.globalColorTable;
		  // transparentIndex here comes from the latest graphic control extension, so a background
		  // that matches it becomes 0.
		  if (this.backgroundIndex == this.transparentIndex) {
		    this.backgroundColor = 0;
		  }
		}
		int save = 0;
		// Transparency is applied only when the flag is set and the index falls inside the active
		// table.
		boolean transparent = this.hasTransparency && this.globalColorTablePrivate != null
		    && this.transparentIndex >= 0 && this.transparentIndex < this.globalColorTablePrivate.length;
		if (transparent) {
		  // save since color table shared, then set transparent color
			save = this.globalColorTablePrivate[this.transparentIndex];
			// The table may be the shared global one, so the original entry is saved here and put
			// back after compositing.
			this.globalColorTablePrivate[this.transparentIndex] = 0;
		}
		if (this.globalColorTablePrivate == null) {
		  this.status = 1;
		}
		if ((this.imageX < 0) || (this.imageY < 0) || (this.imageWidth < 0) || (this.imageHeight < 0)
		    || ((long) this.imageWidth * this.imageHeight > Integer.MAX_VALUE)) {
		  this.status = 1;
		}
		if (hasError())
		  return;

		// decode pixel data
		int npix = this.imageWidth * this.imageHeight;
		// allocate new pixel array
		if ((this.indexPixels == null) || (this.indexPixels.length < npix)) {
		  this.indexPixels = new byte[npix];
		}
		if (this.prefixes == null) {
		  this.prefixes = new short[4096];
		}
		if (this.suffixes == null) {
		  this.suffixes = new byte[4096];
		}
		if (this.pixelStack == null) {
		  this.pixelStack = new byte[4097];
		}
		
		// initialize GIF data stream decoder
		int dataSize = readByte();
		// GIF codes are at most 12 bits, so a minimum code size of 12 or more cannot fit the
		// 4096-entry tables.
		if ((dataSize < 0) || (dataSize >= 12)) {
		  this.status = 1;
		  return;
		}
		// For example, dataSize 8 gives clear 256, end 257, first free code 258, and 9-bit codes
		// with mask 511.
		int clear = 1 << dataSize;
		int endOfInformation = clear + 1;
		int available = clear + 2;
		int oldCode = -1;
		int codeSize = dataSize + 1;
		int codeMask = (1 << codeSize) - 1;
		
		int first = 0;
		int top = 0;
		int pixelIndex = 0;
		int blockIndex = 0;
		int bits = 0;
		int datum = 0;
		int count = 0;
		int i = 0;

		// Root codes 0..clear-1 each decode to their own index.
		for (i = 0; i < clear; i++) {
		  this.prefixes[i] = 0;
		  this.suffixes[i] = ((byte)i);
		}

		// decode GIF pixel stream
		i = 0;
		// Each pass either refills the pixel stack from the next code or pops one pixel from it
		// into indexPixels.
		while (i < npix) {
		  // The stack is empty, so a new code must be decoded before any pixel can be emitted.
		  if (top == 0) {
        if (bits < codeSize) {
          // load bytes until enough bits are accumulated
          if (count == 0)
          {
            // read a new data block when necessary
            count = readBlock();
            if (count <= 0)
              break;
            
            blockIndex = 0;
          }
          // convert bytes to integer
          datum += ((0xFF & this.block[blockIndex]) << bits);
          bits += 8;
          blockIndex++;
          count--;
          continue;
        }
        // get next code
        int code = datum & codeMask;
        datum >>= codeSize;
        bits -= codeSize;
        
        // check for eof
        if ((code > available) || (code == endOfInformation))
          break;
        
        if (code == clear) {
          // reset decoder
          codeSize = dataSize + 1;
          codeMask = (1 << codeSize) - 1;
          available = clear + 2;
          oldCode = -1;
          continue;
        }
        
        // The first code after a clear is always a root, so it is emitted directly and no entry is
        // added.
        if (oldCode == -1) {
          this.pixelStack[top] = this.suffixes[code];
          top++;
          oldCode = code;
          first = code;
          continue;
        }
        int in_code = code;
        // A code equal to the next free slot is not yet defined. It decodes as the previous string
        // plus that string's first pixel, so first is pushed and oldCode is expanded.
        if (code == available) {
          this.pixelStack[top] = ((byte)first);
          top++;
          code = oldCode;
        }
        
        // Follows prefix links down to a root, pushing each suffix. Codes below clear are roots;
        // clear itself never reaches here.
        while (code > clear) {
          this.pixelStack[top] = this.suffixes[code];
          top++;
          code = this.prefixes[code];
        }
        first = 0xFF & this.suffixes[code];
        
        // dictionary is full
        if (available >= 4096)
          break;
        
        // add new code to the dictionary
        this.pixelStack[top] = ((byte)first);
        top++;
        this.prefixes[available] = ((short)oldCode);
        this.suffixes[available] = ((byte)first);
        available++;
        // Code width grows when the next free code reaches the mask's power of two. For example,
        // at available 512 with mask 511 the width becomes 10 and the mask 1023.
        if (((available & codeMask) == 0) && (available < 4096))
        {
          codeSize++;
          codeMask += available;
        }
        
        oldCode = in_code;
		  }
      
      // Pops one pixel per pass of the outer loop.
      top--;
      
      this.indexPixels[pixelIndex] = this.pixelStack[top];
      pixelIndex++;
      i++;
		}
		
		// Pixels not produced because the data ended early are set to index 0.
		for (i = pixelIndex; i < npix; i++) {
		  // clear missing pixels
		  this.indexPixels[i] = 0;
		}
		
		// skip to the block terminator
		skipBlock();
		if (hasError()) {
		  return;
		}
		this.frameCount += 1;
		this.currentBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
		
		// A new array starts fully zero (transparent), so with no disposal or no previous frame
		// the image is drawn over an empty canvas.
		int[] dest = new int[canvasWidth * canvasHeight];
		if (this.lastDisposalMethod > 0) {
      if (this.lastDisposalMethod == 3) {
        // use image before last
        int n = this.frameCount - 2;
        if (n > 0) 
        {
          this.previousFrame = getFrame(n - 1);
        }
        else
        {
          this.previousFrame = null;
        }
      }
      if (this.previousFrame != null) {
        this.previousFrame.getPixels(dest, 0, canvasWidth, 0, 0,
            canvasWidth, canvasHeight);
        // Disposal 2 clears the previous image's rectangle, clipped to the canvas, to the old
        // background, or to 0 when the current frame has transparency.
        if (this.lastDisposalMethod == 2) {
          // fill last image rect area with background color
          int c = 0;
          
          if (!this.hasTransparency) {
            c = this.lastBackgroundColor;
          }
          
          for (i = 0; i < this.lastImageHeight; i++) {
            int row = i + this.lastImageY;
            if (row >= canvasHeight) {
              break;
            }
            int rowEnd = row * canvasWidth + canvasWidth;
            int n1 = row * canvasWidth + this.lastImageX;
            int n2 = n1 + this.lastImageWidth;
            if (n2 > rowEnd) {
              n2 = rowEnd;
            }
            for (int k = n1; k < n2; k++) {
              dest[k] = c;
            }
          }
        }
      }  
    }
		
		int pass = 1;
		int inc = 8;
		int iline = 0;
		// Interlaced rows arrive in four passes: every 8th row from 0, every 8th from 4, every 4th
		// from 2, then every 2nd from 1. For height 10 the rows come in the order 0, 8, 4, 2, 6,
		// 1, 3, 5, 7, 9.
		for (i = 0; i < this.imageHeight; i++) {
		  int line = i;
		  if (this.interlaced) {
		    if (iline >= this.imageHeight) {
		      pass++;
		      switch (pass) {
		        case 2:
		          iline = 4;
		          break;
		        case 3:
		          iline = 2;
		          inc = 4;
		          break;
		        case 4:
		          iline = 1;
		          inc = 2;
		        default:
		      }
		      
		    }
		    line = iline;
		    iline += inc;
		  }
		  line += this.imageY;
		  if (line < canvasHeight) {
		    int k = line * canvasWidth;
		    int dx = k + this.imageX; // start of line in dest
		    int dlim = dx + this.imageWidth; // end of dest line
		    // Clips the row at the canvas's right edge; sx restarts on each row, so skipped pixels
		    // do not shift later rows.
		    if (canvasWidth + k < dlim)
		      dlim = k + canvasWidth; // past dest edge
		    int sx = i * this.imageWidth; // start of line in source
		    while (dx < dlim)
		    {
		      // map color and insert in destination
		      int index = 0xFF & this.indexPixels[(sx++)];
		      int c = this.globalColorTablePrivate[index];
		      // Zero entries, meaning the transparent index or slots past the table size, leave
		      // the underlying canvas pixel visible.
		      if (c != 0)
		      {
		        dest[dx] = c;
		      }
		      dx++;
		    }
		  }
		}
		this.currentBitmap = Bitmap.createBitmap(dest, canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
		this.frames.addElement(new GifFrame(this, this.currentBitmap, this.delay));
		// Puts back the table entry zeroed for transparency.
		if (transparent) {
		  this.globalColorTablePrivate[this.transparentIndex] = save;
		}
		// Saves this frame's rectangle, disposal and canvas, which the next frame's compositing
		// uses.
		this.lastDisposalMethod = this.disposalMethod;
		this.lastImageX = this.imageX;
		this.lastImageY = this.imageY;
		this.lastImageWidth = this.imageWidth;
		this.lastImageHeight = this.imageHeight;
		this.previousFrame = this.currentBitmap;
		this.lastBackgroundColor = this.backgroundColor;
		// resetFrame
		this.disposalMethod = 0;
		this.hasTransparency = false;
		this.delay = 0;
		this.localColorTable = null;
	}
	
	/*--------------------------public method-------------------------*/
	public final int getFrameCount() {
		return this.frameCount;
	}
	
	/**
	 * Decodes GIF file data from the given input stream.
	 * @param is
	 * @return status code, 0 if read successfully
	 */
	public final int read(InputStream is) {
		
		this.status = 0;
		
		this.frameCount = 0;
		this.frames = new Vector();
		this.globalColorTable = null;
		this.localColorTable = null;
		if (is != null) {
			this.inputStream = is;
			readHeader();
			if (!hasError()) {
				readContents();
				if (this.frameCount < 0) {
					this.status = 1;
				}
			}
		} else {
			this.status = 2;
		}
		// close stream
		try {
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.status;
	}
	
	public final Bitmap getFirstFrame()
	{
		return getFrame(0);
	}
	
	/**
	 * Advances cyclically through the frames and wraps to 0 after the last, so the first call
	 * returns frame 1 when there is more than one frame. It expects at least one decoded frame.
	 */
	public final Bitmap nextFrame()
	{
		this.currentFrame += 1;
		if (this.currentFrame > this.frames.size() - 1) {
			this.currentFrame = 0;
		}
		return ((GifFrame)this.frames.elementAt(this.currentFrame)).bitmap;
	}
	
	public final int getDelay()
	{
		// Returns, in milliseconds, the delay of the frame at currentFrame.
		return ((GifFrame)this.frames.elementAt(this.currentFrame)).delay;
	}

	/**
	 * Takes effect at the next readBlock() call, which may come from another thread while read()
	 * is running.
	 */
	public final void cancel() {
		this.aborted = true;
	}
}
