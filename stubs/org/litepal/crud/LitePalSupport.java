// Stand-in for LitePal's org.litepal.crud.LitePalSupport: the app's beans only extend it.
package org.litepal.crud;

/**
 * Empty here, unlike LitePal's class, which carries save and delete.
 */
public class LitePalSupport {
}
