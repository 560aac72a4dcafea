package com.bytedance.sdk.commonsdk.biz.proguard.certattestation;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Enumerated;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import java.io.IOException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;

/**
 * The ASN.1 key-description extension of an attestation certificate: the attestation security
 * level (0 software, 1 TEE, 2 StrongBox) tells whether the key lives in secure hardware.
 */
public class AttestationRecord extends AttestationCertificateParser {

    public int attestationSecurityLevel;

    /** The key description's attestation version (its first field). */
    public int attestationVersion;

    public AttestationRecord(X509Certificate certificate, boolean asn1) throws CertificateParsingException {
        super(certificate);
        byte[] ext = certificate.getExtensionValue(ATTESTATION_OID_ALT);
        if (ext == null) {
            throw new CertificateParsingException("no key description");
        }
        try {
            ASN1Primitive octets = ASN1Primitive.fromByteArray(ext);
            ASN1Sequence seq = ASN1Sequence.getInstance(
                    ASN1Primitive.fromByteArray(ASN1OctetString.getInstance(octets).getOctets()));
            attestationVersion = ASN1Integer.getInstance(seq.getObjectAt(0)).intValueExact();
            ASN1Encodable level = seq.getObjectAt(1);
            attestationSecurityLevel = ((ASN1Enumerated) level).getValue().intValue();
        } catch (IOException | RuntimeException e) {
            throw new CertificateParsingException(e);
        }
        attributes = new ReaderState();
        attributes.teeEnforced.softwareBacked = attestationSecurityLevel == 0;
    }

    @Override
    public int getVersion() {
        return attestationVersion;
    }
}
