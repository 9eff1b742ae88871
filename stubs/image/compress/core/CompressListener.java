// Stand-in for image.compress.core.CompressListener (an image compressor): the listener of one
// image's compression; OnCompressListener carries its events.
package image.compress.core;

import java.io.File;

public interface CompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
