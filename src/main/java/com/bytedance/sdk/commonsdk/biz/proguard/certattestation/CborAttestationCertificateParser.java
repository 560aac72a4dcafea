package com.bytedance.sdk.commonsdk.biz.proguard.certattestation;

import co.nstant.in.cbor.CborDecoder;
import co.nstant.in.cbor.CborException;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;

import org.bouncycastle.asn1.ASN1OctetString;

import java.security.cert.X509Certificate;
import java.util.List;

/**
 * An attestation certificate whose attestation extension is CBOR (a map) rather than ASN.1: keeps
 * the raw CBOR and counts its entries. It reads no authorization lists, so it never counts as
 * hardware-backed.
 */
public class CborAttestationCertificateParser extends AttestationCertificateParser {

    public CborAttestationCertificateParser(X509Certificate certificate) throws CborException {
        super(certificate);
        try {
            rawBytes = ASN1OctetString.getInstance(certificate.getExtensionValue(ATTESTATION_OID)).getOctets();
        } catch (RuntimeException e) {
            throw new CborException(e);
        }
        List<DataItem> items = CborDecoder.decode(rawBytes);
        if (items.isEmpty() || !(items.get(0) instanceof Map)) {
            throw new CborException("attestation extension is not a CBOR map");
        }
        extensionCount = ((Map) items.get(0)).getKeys().size();
        attributes = new ReaderState();
        extensions = new ReaderState();
    }

    @Override
    public int getVersion() {
        return version;
    }
}
