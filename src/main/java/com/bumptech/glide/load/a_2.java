package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Asks each header parser in list order for an orientation or image type, and returns the first
 * known answer.
 */
public final class a_2 {
  /**
   * Each parser gets a new stream on the descriptor, rewound before it is opened.
   */
  public static int a(
      List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder,
      final ArrayPool byteArrayPool)
      throws IOException {
    return c(
        parsers,
        new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is = new RecyclableBufferedInputStream(
                  new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
              return parser.getOrientation(is, byteArrayPool);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException ignored) {
                }
              }
              // Rewinds again after closing, so the next parser or the caller starts from offset
              // zero.
              rewinder.rewindAndGet();
            }
          }
        });
  }

  /**
   * A null stream gives -1, meaning unknown.
   */
  public static int b(
      List<ImageHeaderParser> parsers,
      final InputStream is,
      final ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }

    final InputStream toRestore;
    // Wrapping a stream that cannot mark lets it be reset between parsers.
    if (!is.markSupported()) {
      toRestore = new RecyclableBufferedInputStream(is, byteArrayPool);
    } else {
      toRestore = is;
    }
    // 5 MB read limit, so the stream can be reset after each parser
    toRestore.mark(5242880);

    // The reset is in finally, so the stream returns to the mark even when a parser throws.
    return c(
        parsers,
        new f_2() {
          @Override
          public int a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(toRestore, byteArrayPool);
            } finally {
              toRestore.reset();
            }
          }
        });
  }

  public static ImageHeaderParser.ImageType d(
      List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder,
      final ArrayPool byteArrayPool)
      throws IOException {
    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            InputStream is = null;
            try {
              is = new RecyclableBufferedInputStream(
                  new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
                  byteArrayPool);
              return parser.getType(is);
            } finally {
              if (is != null) {
                try {
                  is.close();
                } catch (IOException ignored) {
                }
              }
              rewinder.rewindAndGet();
            }
          }
        });
  }

  public static ImageHeaderParser.ImageType e(
      List<ImageHeaderParser> parsers,
      final InputStream is,
      final ArrayPool byteArrayPool)
      throws IOException {
    // A null stream gives UNKNOWN.
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    final InputStream toRestore;
    if (!is.markSupported()) {
      toRestore = new RecyclableBufferedInputStream(is, byteArrayPool);
    } else {
      toRestore = is;
    }
    // 5 MB read limit, so the stream can be reset after each parser
    toRestore.mark(5242880);

    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(toRestore);
            } finally {
              toRestore.reset();
            }
          }
        });
  }

  /**
   * A null buffer gives UNKNOWN. The same buffer object is passed to every parser, rewound after
   * each.
   */
  public static ImageHeaderParser.ImageType f(
      List<ImageHeaderParser> parsers,
      final ByteBuffer buffer)
      throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    return g(
        parsers,
        new g_2() {
          @Override
          public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(buffer);
            } finally {
              buffer.rewind();
            }
          }
        });
  }

  // Returns the first result other than -1 (unknown), or -1
  private static int c(List<ImageHeaderParser> parsers, f_2 parser)
      throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser imageHeaderParser = parsers.get(i);
      final int result = parser.a(imageHeaderParser);
      // An exception from a parser propagates at once, and the remaining parsers are not tried.
      if (result != -1) {
        return result;
      }
    }
    return -1;
  }

  /**
   * Returns the first type other than UNKNOWN. An empty list, or one where every parser answers
   * UNKNOWN, gives UNKNOWN.
   */
  private static ImageHeaderParser.ImageType g(
      List<ImageHeaderParser> parsers, g_2 parser) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser imageHeaderParser = parsers.get(i);
      final ImageHeaderParser.ImageType type = parser.a(imageHeaderParser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * One lookup against a single parser; the loops in c and g apply it to each parser in turn.
   */
  private interface f_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  private interface g_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }
}
