// Stand-in for Tencent COS CosXmlResult: accessUrl is where the stored object can be read.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;

    public CosXmlResult(String accessUrl) {
        this.accessUrl = accessUrl;
    }
}
