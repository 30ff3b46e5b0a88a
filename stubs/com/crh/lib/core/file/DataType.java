// Stand-in for the CRH core library's storage kinds (not served here): only the one the code names.
package com.crh.lib.core.file;

public enum DataType {
    Private
}
