/*
 * A Glide resource decoder that accepts any model, casts it to File and wraps it unchanged in a
 * FileResource. It ignores the requested width, height and options.
 */
package app.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileLoader implements ResourceDecoder {

    @Override
    public boolean handles(Object model, Options options) {
        // canHandle always returns true, so a model that is not a File fails here with a
        // ClassCastException.
        return canHandle((File) model, options);
    }

    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        return createResource((File) model, width, height, options);
    }

    public Resource createResource(File model, int width, int height, Options options) {
        return new FileResource(model);
    }

    public boolean canHandle(File model, Options options) {
        return true;
    }

}
