package com.dorroren.retain2.provider;

import android.support.v4.content.FileProvider;

/**
 * This class is a generic FileProvider
 */

public class GenericFileProvider extends FileProvider {
}
