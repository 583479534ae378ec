// Stand-in for fr.arnaudguyon.xmltojsonlib.XmlToJson (smart-fun/XmlToJson, not served): a real XML to
// org.json conversion. The root element becomes {"root": ...}; an element's attributes and child elements
// become keys, children of the same name become a JSONArray, an element with only text becomes that text
// ("" when empty), text beside attributes or children goes under "content". Values stay strings.
package fr.arnaudguyon.xmltojsonlib;

import java.io.StringReader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlToJson {
    private final String xml;
    private JSONObject json;

    private XmlToJson(String xml) { this.xml = xml; }

    public static class Builder {
        private final String xml;
        public Builder(String xmlSource) { xml = xmlSource; }
        public XmlToJson build() { return new XmlToJson(xml); }
    }

    /** The JSON form of the XML, or null when the XML cannot be read (as the library does). */
    public JSONObject toJson() {
        if (json == null) {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(false);
                XmlPullParser p = factory.newPullParser();
                p.setInput(new StringReader(xml));
                int event = p.next();
                while (event != XmlPullParser.START_TAG) {
                    if (event == XmlPullParser.END_DOCUMENT) throw new IllegalArgumentException("no root element");
                    event = p.next();
                }
                JSONObject root = new JSONObject();
                root.put(p.getName(), readElement(p));
                json = root;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return json;
    }

    // The parser is on a START_TAG; reads up to its END_TAG.
    private static Object readElement(XmlPullParser p) throws Exception {
        JSONObject obj = new JSONObject();
        for (int i = 0; i < p.getAttributeCount(); i++) obj.put(p.getAttributeName(i), p.getAttributeValue(i));
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = p.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = p.getName();
                add(obj, name, readElement(p));
            } else if (event == XmlPullParser.TEXT) {
                text.append(p.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new IllegalArgumentException("unclosed element");
            }
        }
        String content = text.toString().trim();
        if (obj.length() == 0) return content;
        if (!content.isEmpty()) add(obj, "content", content);
        return obj;
    }

    private static void add(JSONObject obj, String key, Object value) throws JSONException {
        Object old = obj.opt(key);
        if (old == null) {
            obj.put(key, value);
        } else if (old instanceof JSONArray) {
            ((JSONArray) old).put(value);
        } else {
            obj.put(key, new JSONArray().put(old).put(value));
        }
    }

    @Override
    public String toString() {
        JSONObject j = toJson();
        return j != null ? j.toString() : null;
    }
}
