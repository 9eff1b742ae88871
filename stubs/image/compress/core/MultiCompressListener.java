// Stand-in for image.compress.core.MultiCompressListener (an image compressor): the listener of a
// batch, told once for all the images.
package image.compress.core;

import java.io.File;
import java.util.List;

public interface MultiCompressListener {

    void onStart();

    void onSuccess(List<File> files);

    void onError(Throwable e);
}
