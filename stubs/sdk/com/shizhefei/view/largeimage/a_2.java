// Stand-in for the LargeImage library's block image loader (not served): only the nested load
// listener type that the large-image view contract (c) names.
package com.shizhefei.view.largeimage;

public class a_2 {

    public interface g {
    }
}
