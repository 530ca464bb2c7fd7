// Stand-in for the native Expat parser behind android.util.Xml, which Robolectric lacks:
// a shadow that hands the document to the JDK's namespace-aware SAX parser.
package stubs;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@Implements(Xml.class)
public class ShadowXml
{
	@Implementation
	protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler) throws IOException, SAXException
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XMLReader reader;
		try
		{
			reader = factory.newSAXParser().getXMLReader();
		}
		catch (ParserConfigurationException e)
		{
			throw new SAXException(e);
		}
		InputSource source = new InputSource(in);
		source.setEncoding(encoding.name().replace('_', '-'));
		reader.setContentHandler(handler);
		reader.parse(source);
	}
}
