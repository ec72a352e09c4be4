/*
 * Extracts the text of the latest element from a Maven metadata XML string and turns it into a
 * GradleVersion. A SAX handler nested in the parser writes into the outer instance's fields. A
 * start tag for latest clears the buffer and raises a flag, character events append while the flag
 * is up, and the end tag lowers it. After parsing, the buffered text goes to
 * GradleVersion.tryParse.
 */
package com.yandex.mobileads.lint.base.version.maven;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ide.common.repository.GradleVersion;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ActualVersionParser {

    public static final String LATEST_VERSION_ELEMENT_NAME = "latest";

    @NonNull
    private final SAXParserFactory mParserFactory;

    @Nullable
    private String mActualVersion;
    /**
     * Raised only between the start and end tags of latest, so text anywhere else in the document
     * is ignored.
     */
    private boolean mIsActualVersionNode;

    public ActualVersionParser() {
        mParserFactory = SAXParserFactory.newInstance();
    }

    @Nullable
    public GradleVersion parseMavenResponse(@NonNull final String responseBody) {
        try {
            // Maven metadata needs no DOCTYPE; refusing it blocks external entities
            mParserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            final SAXParser parser = mParserFactory.newSAXParser();
            final DefaultHandler handler = new MavenXmlHandler();
            final StringReader reader = new StringReader(responseBody);
            parser.parse(new InputSource(reader), handler);
        } catch (ParserConfigurationException | SAXException | IOException ignored) {
            // Do nothing
        }
        // With no latest element the result is null; for "<latest>6.1.0</latest>" the buffer holds
        // "6.1.0", which is parsed into that version.
        return mActualVersion != null ? GradleVersion.tryParse(mActualVersion) : null;
    }

    private class MavenXmlHandler extends DefaultHandler {

        @Override
        public void startElement(final String uri,
                                 final String localName,
                                 final String qName,
                                 final Attributes attributes) {
            if (LATEST_VERSION_ELEMENT_NAME.equals(qName)) {
                mIsActualVersionNode = true;
                // Starting from an empty string lets characters append with +=, which on a null
                // field would begin the text with "null".
                mActualVersion = "";
            }
        }

        @Override
        public void endElement(final String uri, final String localName, final String qName) {
            if (LATEST_VERSION_ELEMENT_NAME.equals(qName)) {
                mIsActualVersionNode = false;
            }
        }

        @Override
        public void characters(final char[] ch, final int start, final int length) {
            if (mIsActualVersionNode) {
                // The parser may hand the text over in several chunks.
                mActualVersion += new String(ch, start, length);
            }
        }
    }
}
