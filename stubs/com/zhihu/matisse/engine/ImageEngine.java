// Stand-in for Matisse (not served here): the thumbnail loader a picker is given; the system picker this stand-in
// opens draws its own thumbnails, so nothing is asked of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
