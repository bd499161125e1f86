// Stand-in for the LargeImage library's block image loader (not served): only the nested load
// listener type that the large-image view contract (ILargeImageView) names.
package com.shizhefei.view.largeimage;

public class BlockImageLoader {

    public interface OnImageLoadListener {
    }
}
