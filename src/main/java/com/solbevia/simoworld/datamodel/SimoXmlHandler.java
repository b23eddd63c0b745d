/*
 * SAX handler that overrides nothing, so every parse event uses DefaultHandler's no-op behavior.
 */
package com.solbevia.simoworld.datamodel;

import org.xml.sax.helpers.DefaultHandler;

public class SimoXmlHandler extends DefaultHandler {

}
