/*
 * Wraps the exception that made a certificate check fail as a CertificateException and keeps the
 * certificate chain under check, returned as the same array by getCertPath.
 */
package com.dorroren.retain2.exceptions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public class DorrorenCertificateException extends CertificateException {
    
    private static final long serialVersionUID = 1550369697065622372L;
    private X509Certificate[] certPath;

    public DorrorenCertificateException(Exception cause, X509Certificate[] certPath) {
        super(cause);
        this.certPath = certPath;
    }
    
    public X509Certificate[] getCertPath() {
        return this.certPath;
    }

}
