// Stand-in for SVGAPlayer's SVGAVideoEntity (SVGAPlayer is not served): a parsed animation, here only its name.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String name;

    public SVGAVideoEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
