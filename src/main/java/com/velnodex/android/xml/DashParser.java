/*
 * Extracts session details from a DASH manifest: parse runs one SAX pass with DashHandler, which
 * gathers the text of each element and, at each closing Location element, splits the URL found
 * there into scheme, host and a path parameter value. parse then rejects a result with no host or
 * no session value and wraps the extracted fields, together with the original bytes, in a
 * DashPayload. Any failure during parsing yields null instead of an exception.
 */
package com.velnodex.android.xml;

import android.text.TextUtils;

import com.velnodex.util.Constant;
import com.velnodex.util.YoLog;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DashParser
{
    /**
     * SAX callback state for one parse; parse makes a fresh handler per call, so the fields start
     * null and end holding whatever the last Location element left.
     */
    private static class DashHandler extends DefaultHandler
    {
        /**
         * Text of the element being read; it is cleared at each start tag and added to by
         * characters, which may be called several times for one text node.
         */
        private final StringBuilder mBuilder = new StringBuilder();
        private String mHostNode;
        private String mLocation;
        private String mScheme;
        private String mSessionIdentifier;

        public String getHostNode()
        {
            return mHostNode;
        }

        public String getLocation()
        {
            return mLocation;
        }

        public String getSessionIdentifier()
        {
            return mSessionIdentifier;
        }

        public String getScheme()
        {
            return mScheme;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
        {
            super.startElement(uri, localName, qName, attributes);
            // Clearing here keeps text from earlier elements out of the value read at the next
            // closing tag.
            mBuilder.setLength(0);
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException
        {
            super.endElement(uri, localName, qName);

            // The qualified name is compared without regard to case, so a prefixed tag such as
            // mpd:Location does not match.
            if (qName.equalsIgnoreCase("Location"))
            {
                mLocation = mBuilder.toString().trim();
                // Drops the query string, so a value ending in 'x.mpd;jsessionid=AB?t=1' keeps
                // only 'x.mpd;jsessionid=AB'.
                mLocation = mLocation.split("\\?")[0];

                try
                {
                    URL url = new URL(mLocation);
                    // The scheme keeps its '://' suffix so DashPayload can join it directly to the
                    // host.
                    mScheme = url.getProtocol() + "://";
                    mHostNode = url.getHost();

                    // java.net.URL leaves ';' inside the path, so '/a/x.mpd;jsessionid=AB' splits
                    // into '/a/x.mpd' and 'jsessionid=AB'; a path with no semicolon or with
                    // several takes the error branch.
                    String[] parts = url.getPath().split(";");
                    if (parts.length == 2)
                    {
                        // Only the value after '=' is kept, so 'jsessionid=AB' gives 'AB'; a part
                        // with no '=' or with more than one fails.
                        String[] params = parts[1].split("=");

                        if (params.length == 2)
                            mSessionIdentifier = params[1];
                        else
                            throw new MalformedURLException("Path parameter does not contain jsessionid");
                    }
                    else
                    {
                        throw new MalformedURLException("Path does not contain jsessionid parameter");
                    }
                }
                catch (MalformedURLException e)
                {
                    // A failure clears the host and session fields, so parse sees them empty and
                    // returns null rather than a partial result.
                    YoLog.e(com.velnodex.util.Constant.getLogTag(), "Failed to parse Location element", e);
                    mLocation = "";
                    mScheme = null;
                    mHostNode = null;
                    mSessionIdentifier = null;
                }
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException
        {
            super.characters(ch, start, length);
            mBuilder.append(ch, start, length);
        }
    }

    /**
     * Returns a DashPayload only when the document holds a Location URL with both a host and a
     * session parameter, otherwise null; every Throwable from parsing is logged and turned into
     * null.
     */
    public static DashPayload parse(byte[] data)
    {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        DashHandler dashHandler;
        SAXParserFactory parserFactory;
        SAXParser parser;

        parserFactory = SAXParserFactory.newInstance();

        try
        {
            // Do not resolve external entities
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (Exception e)
        {
            // Parser does not support these features; continue with its defaults
        }

        try
        {
            parser = parserFactory.newSAXParser();
            dashHandler = new DashHandler();
            parser.parse(inputStream, dashHandler);

            // A document with no Location element leaves both fields null and also ends here; on
            // success all four fields are set together, so checking these two is enough.
            if (TextUtils.isEmpty(dashHandler.getHostNode()) || TextUtils.isEmpty(dashHandler.getSessionIdentifier()))
            {
                YoLog.e(Constant.getLogTag(), "Location element does not contain Velnodex MPD URL with session Id");
                return null;
            }

            // The untouched input bytes go into the payload, where they alone decide equality.
            return new DashPayload(dashHandler.getSessionIdentifier(), dashHandler.getLocation(),
                    dashHandler.getScheme(), dashHandler.getHostNode(), data);
        }
        catch (Throwable e)
        {
            YoLog.e(com.velnodex.util.Constant.getLogTag(), "Failed to parse DASH", e);
            return null;
        }
    }
}
