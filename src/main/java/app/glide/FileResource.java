/*
 * Wraps a File as a Glide Resource whose get returns that same file.
 */
package app.glide;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

/**
 * 包装文件的资源
 */
public class FileResource extends SimpleResource {

    public FileResource(File value) {
        super(value);
    }

}
