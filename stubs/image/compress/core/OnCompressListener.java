// Stand-in for image.compress.core.OnCompressListener (an image compressor): the listener that
// callers implement for one image.
package image.compress.core;

public interface OnCompressListener extends CompressListener {
}
