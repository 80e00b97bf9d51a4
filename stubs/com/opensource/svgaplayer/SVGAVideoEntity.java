// Stand-in for SVGAPlayer's SVGAVideoEntity (library not served): a parsed animation, here only its name.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final String name;

    public SVGAVideoEntity(String name) {
        this.name = name;
    }
}
