/*
 * An empty FileProvider subclass that inherits all of FileProvider's behavior unchanged.
 */
package com.branotro.business.ui.permission;

import androidx.core.content.FileProvider;

public final class ImageFileProvider extends FileProvider {
}
