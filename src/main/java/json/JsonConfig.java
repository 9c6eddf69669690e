/*
 * Holds JSON settings as private fields with defaults: charset e_2.b, the values from a1_2.g() and
 * h_2.s(), fastjson's BrowserSecure serializer feature, an empty b1_2 filter array, no parser
 * features, and enabled set to true.
 */
package json;

import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import json.parser.h_2;

import i1.a1_2;
import i1.b1_2;

import java.nio.charset.Charset;

import n1.e_2;

public class JsonConfig {

    private Charset charset = e_2.b;

    private a1_2 serializeConfig = a1_2.g();
    private h_2     parserConfig = h_2.s();

    private SerializerFeature[]      serializerFeatures   = new SerializerFeature[] { SerializerFeature.BrowserSecure };
    private b1_2[]        serializeFilters        = new b1_2[0];
    private Feature[]                parserFeatures          = new Feature[0];


    private boolean                  enabled            = true;

}
