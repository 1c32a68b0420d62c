/*
 * Lazily created singleton holding the parsed XML app configuration from the assets. load must
 * succeed before the settings getters return anything; it reads the asset through
 * Utils.loadXMLFromAsset and keeps the DOM. Each getter takes the first element with a given tag
 * and returns its child elements as a name-to-text map, which is empty when nothing is loaded or
 * the tag is absent.
 */
package com.briroTo.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AppConfig {

    private static final String APP_CONFIG_FILE_NAME = "appconfig";
    private static final String NODE_URBAN_AIRSHIP_SETTINGS = "Urban_Airship";

    private static final String NODE_URBAN_APPSFLYER_SETTINGS = "Appsflyer";


    private static final Object mLock = new Object();
    private static AppConfig m_oInstance = null;
    private Document mXmlDoc = null;

    private AppConfig() {}

    public static AppConfig getInstance()
    {
        synchronized (mLock)
        {
            if (m_oInstance == null)
                m_oInstance = new AppConfig();

            return m_oInstance;
        }
    }

    public boolean load(Context ctx)
    {
        // Only one successful parse is kept; after a failure mXmlDoc stays null, so a later call
        // tries again.
        if (isLoaded())
            return true;

        try
        {
            final InputSource inputSource = Utils.loadXMLFromAsset(ctx, APP_CONFIG_FILE_NAME);

            final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            final DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            mXmlDoc = documentBuilder.parse(inputSource);
            mXmlDoc.getDocumentElement().normalize();

            return true;
        }
        catch (Exception e) {
            // Any failure ends here and load returns false, including a missing asset, since a
            // null InputSource makes parse throw.
            e.printStackTrace();
        }

        return false;
    }

    private boolean isLoaded()
    {
        return mXmlDoc != null;
    }

    private Map<String,String> readSettingsFromNode(String nodeName)
    {
        Map<String, String> result = new HashMap<>();

        if (!isLoaded())
            return result;

        NodeList nodeList = mXmlDoc.getElementsByTagName(nodeName);
        if (nodeList.getLength() == 0)
            return result;

        // Only the first matching element is used; later elements with the same tag are ignored.
        Node node = nodeList.item(0);

        Element element = (Element) node;
        NodeList childList = element.getChildNodes();

        for (int i=0; i<childList.getLength(); i++)
        {
            node = childList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                // Only element children count, so text and comment nodes are skipped, and a
                // repeated child name keeps the last value. For <Appsflyer><x>1</x></Appsflyer>
                // the map is {x=1}.
                result.put(node.getNodeName(), node.getTextContent());
            }
        }

        return result;
    }

    public Map<String,String> getUAirshipSettings()
    {
        return readSettingsFromNode(NODE_URBAN_AIRSHIP_SETTINGS);
    }

    public Map<String,String> getAppsFlyerSettings()
    {
        return readSettingsFromNode(NODE_URBAN_APPSFLYER_SETTINGS);
    }

}
