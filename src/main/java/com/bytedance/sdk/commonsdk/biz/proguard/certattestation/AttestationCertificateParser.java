package com.bytedance.sdk.commonsdk.biz.proguard.certattestation;

import co.nstant.in.cbor.CborException;

import com.bytedance.sdk.commonsdk.biz.proguard.certstrings.CertStrings;
import com.google.common.collect.ImmutableSet;
import com.google.common.io.BaseEncoding;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Set;

public abstract class AttestationCertificateParser {

    public static final String ATTESTATION_OID = CertStrings.decode("", "");

    public static final String ATTESTATION_OID_ALT = CertStrings.decode("", "");

    public static final String CRITICAL_OID_EXCLUDE = CertStrings.decode("", "");

    public static final String OTHER_OID = CertStrings.decode("", "");

    public ReaderState attributes;

    public ReaderState extensions;

    public byte[] rawBytes;

    public int criticalCount;

    public int extensionCount;

    public int version;

    public byte[] signatureBytes;

    public AttestationCertificateParser(X509Certificate certificate) {
        this.collectExtensionOids(certificate);
    }

    // Picks the parser by which of the two attestation extensions the certificate carries.
    public static AttestationCertificateParser parse(X509Certificate x509Certificate) throws CertificateParsingException {

        if (x509Certificate.getExtensionValue(ATTESTATION_OID) != null || x509Certificate.getExtensionValue(ATTESTATION_OID_ALT) != null) {
            if (x509Certificate.getExtensionValue(ATTESTATION_OID) != null) {
                if (x509Certificate.getExtensionValue(ATTESTATION_OID_ALT) != null) {
                    throw new CertificateParsingException(CertStrings.decode("", ""));
                }
                try {
                    return new CborAttestationCertificateParser(x509Certificate);
                } catch (CborException e) {
                    throw new CertificateParsingException(CertStrings.decode("", ""), e);
                }
            }
            if (x509Certificate.getExtensionValue(OTHER_OID) != null) {
                throw new CertificateParsingException(CertStrings.decode("", ""));
            }
            return new AttestationRecord(x509Certificate, true);

        } else {
            throw new CertificateParsingException(CertStrings.decode("", ""));
        }

    }

    public static String versionName(int version) {
        String first;
        String second;
        switch (version) {
            case 0:
                first = "";
                second = "";
                break;
            case 1:
                first = "";
                second = "";
                break;
            case 2:
                first = "";
                second = "";
                break;
            default:
                first = "";
                second = "";
                break;

        }
        return CertStrings.decode(first, second);
    }

    public Set<String> collectExtensionOids(X509Certificate cert) {

        return new ImmutableSet.Builder<String>().addAll(cert.getCriticalExtensionOIDs().stream().filter((s) -> !CRITICAL_OID_EXCLUDE.equals(s)).iterator()).addAll(cert.getNonCriticalExtensionOIDs().stream().filter((s) -> !ATTESTATION_OID_ALT.equals(s) && !ATTESTATION_OID.equals(s)).iterator()).build();

    }

    public abstract int getVersion();

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(CertStrings.decode("", "") + this.getClass());
        sb.append(CertStrings.decode("", "") + criticalCount);
        sb.append(CertStrings.decode("", "") + versionName(this.getVersion()));
        sb.append(CertStrings.decode("", "") + extensionCount);
        sb.append(CertStrings.decode("", "") + versionName(version));
        sb.append(CertStrings.decode("", ""));
        final String asn = rawBytes != null ? new String(rawBytes) : CertStrings.decode("", "");
        sb.append(com.google.common.base.CharMatcher.ascii().matchesAllOf(asn)
                ? CertStrings.decode("", "") + asn + CertStrings.decode("", "")
                : CertStrings.decode("", "") + BaseEncoding.base16().encode(rawBytes) + CertStrings.decode("", ""));
        if (signatureBytes != null) {
            sb.append(CertStrings.decode("", "") + BaseEncoding.base16().encode(signatureBytes) + CertStrings.decode("", ""));
        }
        sb.append(CertStrings.decode("", ""));
        sb.append(extensions);
        sb.append(CertStrings.decode("", ""));
        sb.append(attributes);

        return sb.toString();
    }

}
