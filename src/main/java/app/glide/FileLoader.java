package app.glide;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import m0.h_2;
import m0.j_2;

public class FileLoader implements j_2 {

    @Override
    public boolean a(Object model, h_2 options) {
        // The model is cast to File, so another type throws ClassCastException.
        return canHandle((File) model, options);
    }

    @Override
    public Resource b(Object model, int width, int height, h_2 options) {
        return createResource((File) model, width, height, options);
    }

    public Resource createResource(File model, int width, int height, h_2 options) {
        return new FileResource(model);
    }

    public boolean canHandle(File model, h_2 options) {
        // Accepts every File regardless of options.
        return true;
    }

}
