/*
 * Stores saved accounts in one XML file under AppSettings.parentPath, named from USER_FILE_PREFIX,
 * the digit 4 and ".xml". The file has a map root with string elements: the name attribute is the
 * key, the text is the value, and timeSort holds the last-touch time in milliseconds. loadUsers
 * reads the file through UserXmlHandler. Each write either creates the file from a string template
 * or parses it into a DOM, edits it and saves it with writeDocument. saveUser, putEncryptedEntry
 * and removeUser encode plain values with AccountCodec; the other writers expect strings that are
 * already encoded.
 */
package app.common;

import android.text.TextUtils;

import com.torvenix.bamenshenqi.basecommons.bean.SimpleUser;

import app.settings.AppSettings;

import account.local.AccountCodec;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class UserXmlStore {

    public static final String USER_FILE_PREFIX = "com.brimeria.hongguo.bmsdk_users";


    /**
     * Returns an empty list, not null, when the file is missing or any parse step fails.
     */
    public static List<SimpleUser> loadUsers() {
        List<SimpleUser> users = null;
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
            /** 从SAX获得一个解析器 */
            SAXParser parser = factory.newSAXParser();
            UserXmlHandler userXmlHandler = new UserXmlHandler();
            //这里指定Sax的XmlHandler
            parser.parse(new File(AppSettings.parentPath + File.separator + USER_FILE_PREFIX + 4 + ".xml"), userXmlHandler);
            /** 使用ArrayList来存储每一个User对象 */
            users = userXmlHandler.getUsers();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
            // A file that cannot be parsed is deleted, so the next write rebuilds it from the
            // template instead of failing to parse it again.
            File file = new File(AppSettings.parentPath + File.separator + USER_FILE_PREFIX + 4 + ".xml");
            if(file.exists()) {
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return users != null ? users : new ArrayList<>();
    }

    /**
     * If the file exists, upsertEntry adds the key or refreshes its time. Otherwise the file is
     * created holding this single entry.
     */
    public static void writeNewFile(String key, String value) {
        File file =  new File(AppSettings.parentPath + File.separator + USER_FILE_PREFIX + 4 + ".xml");
        if(file.exists()) {
            upsertEntry(file.getAbsolutePath(), key, value);
        } else {
            StringBuilder content = new StringBuilder();
            content.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
            content.append("<map>\n");
            // Entries written by this template carry no timeSort, so the handler sorts them as 0
            // until a later update adds one.
            content.append("<string name=\""+key+"\">"+value+"</string>");
            content.append("\n");
            content.append("</map>");
            FileUtils.writeFileText(AppSettings.parentPath + File.separator + USER_FILE_PREFIX + 4 + ".xml", content.toString());
        }
    }


    /**
     * With an existing file, updateEntry may rename the oldKey entry. When the file is absent,
     * oldKey is ignored and a one-entry file is written.
     */
    public static void putEntry(String key, String value, String oldKey) {
        File file =  new File(AppSettings.parentPath + File.separator + USER_FILE_PREFIX + 4 + ".xml");
        if(file.exists()) {
            updateEntry(file.getAbsolutePath(), key, oldKey, value);
        } else {
            StringBuilder content = new StringBuilder();
            String text = "<string name=\""+key+"\">"+value+"</string>";
            content.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
            content.append("<map>\n");
            content.append(text);
            content.append("\n");
            content.append("</map>");
            FileUtils.writeFileText(AppSettings.parentPath + File.separator + USER_FILE_PREFIX + 4 + ".xml", content.toString());
        }
    }

    public static void putEncryptedEntry(String key, String value, String oldKey) {
        if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            String ekey = AccountCodec.encode(key);
            String eValue = AccountCodec.encode(value);
            // A missing oldKey becomes an empty string, which updateEntry treats as a plain update
            // without renaming.
            String ekey2 = !TextUtils.isEmpty(oldKey) ? AccountCodec.encode(oldKey) : "";
            putEntry(ekey, eValue, ekey2);
        }
    }

    public static void removeUser(String key) {
        if(TextUtils.isEmpty(key)) {
            return;
        }
        String uname = AccountCodec.encode(key);
        File file =  new File(AppSettings.parentPath + File.separator + USER_FILE_PREFIX + 4 + ".xml");
        if(file.exists()) {
            DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
            try {
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document document = db.parse(file);
                NodeList strings = document.getElementsByTagName("string");
                Element stringElem;
                int len =  strings.getLength();
                // getElementsByTagName returns a live list that shrinks as elements are removed,
                // so walking from the end keeps the indexes still to visit valid.
                for(int i = len - 1; i >= 0; i--) {
                    stringElem = (Element)strings.item(i);
                    Attr attr = stringElem.getAttributeNode("name");
                    String name = attr.getValue();
                    // Every element with the encoded name is removed, duplicates included.
                    if(uname.equals(name)) {
                        Node stringNode = stringElem.getParentNode();
                        stringNode.removeChild(stringElem);
                    }
                }
                // The file is rewritten even when nothing matched.
                writeDocument(document, file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void upsertEntry(String filePath, String key, String value) {
        Element stringElem;
        DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(new File(filePath));
            NodeList maps = document.getElementsByTagName("map");
            // New entries are appended to the first map element in the document.
            Node mapElem = maps.item(0);
            NodeList strings = document.getElementsByTagName("string");
            int len =  strings.getLength();

            boolean exsit = false;
            for(int i = 0; i < len; i++) {
                stringElem = (Element)strings.item(i);
                Attr attr = stringElem.getAttributeNode("name");
                String name = attr.getValue();
                // For an existing key only timeSort is refreshed and the stored text is left as it
                // is. For example, an entry holding "a" keeps "a" even when value is "b".
                if(key.equals(name)) {
                    if(!stringElem.hasAttribute("timeSort")) {
                        Attr tsAttr = document.createAttribute("timeSort");
                        tsAttr.setValue(String.valueOf(System.currentTimeMillis()));
                        stringElem.setAttributeNode(tsAttr);
                    } else {
                        Attr tsAttr = stringElem.getAttributeNode("timeSort");
                        tsAttr.setValue(String.valueOf(System.currentTimeMillis()));
                    }
                    writeDocument(document, filePath);
                    exsit = true;
                    break;
                }
            }
            if(!exsit) {
                Element node = document.createElement("string");
                Attr nameAttr = document.createAttribute("name");
                nameAttr.setValue(key);
                Text text = document.createTextNode(value);
                node.appendChild(text);
                node.setAttributeNode(nameAttr);
                Attr tsAttr = document.createAttribute("timeSort");
                tsAttr.setValue(String.valueOf(System.currentTimeMillis()));
                node.setAttributeNode(tsAttr);
                mapElem.appendChild(node);
                writeDocument(document, filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public static void saveUser(SimpleUser user) {
        if(TextUtils.isEmpty(user.getUsername()) || TextUtils.isEmpty(user.getPassword())) {
            return;
        }
        // Users come back decoded, so the comparison below uses plain usernames.
        List<SimpleUser> users = loadUsers();
        if(users.size() > 0) {
            boolean exsit = false;
            for(SimpleUser simpleUser:users) {
                if(TextUtils.equals(simpleUser.getUsername(), user.getUsername())) {
                    exsit = true;
                    // Passing a null oldKey takes the update path, which replaces the stored value
                    // if it differs and refreshes the time.
                    putEncryptedEntry(user.getUsername(), user.getPassword(), null);
                    break;
                }
            }
            if(!exsit) {
                // The name is not in the file, so writeNewFile appends it through upsertEntry, or
                // creates the file if it was deleted meanwhile.
                writeNewFile(AccountCodec.encode(user.getUsername()), AccountCodec.encode(user.getPassword()));
            }

        } else {
            // An empty list also covers a missing or unreadable file; writeNewFile then creates or
            // appends as needed.
            writeNewFile(AccountCodec.encode(user.getUsername()), AccountCodec.encode(user.getPassword()));
        }
    }

    /**
     * Works in two modes. With oldKey set, the first entry named oldKey gets the new key, the new
     * value and a fresh timeSort; if none matches, nothing is added. With oldKey empty, entries
     * named newkey get the value and a fresh timeSort, and a new entry is appended when none
     * exists.
     */
    public static void updateEntry(String filePath, String newkey, String oldKey, String value) {
        Element stringElem;
        DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document document = db.parse(new File(filePath));
            NodeList stringlist = document.getElementsByTagName("string");
            int len =  stringlist.getLength();

            boolean exsit = false;
            for(int i = 0; i < len; i++) {
                stringElem = (Element)stringlist.item(i);
                if(!TextUtils.isEmpty(oldKey)) {
                    Attr attr = stringElem.getAttributeNode("name");
                    String name = attr.getValue();
                    if(oldKey.equals(name)) {
                        attr.setValue(newkey);
                        stringElem.setTextContent(value);
                        if(!stringElem.hasAttribute("timeSort")) {
                            Attr tsAttr = document.createAttribute("timeSort");
                            tsAttr.setValue(String.valueOf(System.currentTimeMillis()));
                            stringElem.setAttributeNode(tsAttr);
                        } else {
                            Attr tsAttr = stringElem.getAttributeNode("timeSort");
                            tsAttr.setValue(String.valueOf(System.currentTimeMillis()));
                        }
                        break;
                    }
                } else {
                    Attr attr = stringElem.getAttributeNode("name");
                    String name = attr.getValue();
                    // Records whether any entry already uses newkey, which decides the append
                    // after the loop.
                    exsit = exsit || newkey.equals(name);
                    if(newkey.equals(name) && !value.equals(stringElem.getTextContent())){
                        stringElem.setTextContent(value);
                        if(!stringElem.hasAttribute("timeSort")) {
                            Attr tsAttr = document.createAttribute("timeSort");
                            tsAttr.setValue(String.valueOf(System.currentTimeMillis()));
                            stringElem.setAttributeNode(tsAttr);
                        } else {
                            Attr tsAttr = stringElem.getAttributeNode("timeSort");
                            tsAttr.setValue(String.valueOf(System.currentTimeMillis()));
                        }
                        // The loop stops after a changed value, but continues past entries whose
                        // value already matches, so duplicates ahead of a changed one also get a
                        // fresh timeSort.
                        break;
                    } else if(newkey.equals(name) && value.equals(stringElem.getTextContent())) {
                        if(!stringElem.hasAttribute("timeSort")) {
                            Attr tsAttr = document.createAttribute("timeSort");
                            tsAttr.setValue(String.valueOf(System.currentTimeMillis()));
                            stringElem.setAttributeNode(tsAttr);
                        } else {
                            Attr tsAttr = stringElem.getAttributeNode("timeSort");
                            tsAttr.setValue(String.valueOf(System.currentTimeMillis()));
                        }
                    }
                }
            }
            // The document is written in both modes, even when no element changed.
            writeDocument(document, filePath);
            if(!exsit && TextUtils.isEmpty(oldKey)) {
                // upsertEntry parses the file again from disk, so it sees the content just
                // written.
                upsertEntry(filePath, newkey, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Serialises the whole DOM over the file as UTF-8. Errors are printed and not rethrown, so
     * callers cannot tell whether the save succeeded.
     */
    public static void writeDocument(Document document, String filePath) {
        try {
            Transformer former = TransformerFactory.newInstance().newTransformer();
            former.setOutputProperty(OutputKeys.ENCODING,"UTF-8");    //设置编码方式
            former.transform(new DOMSource(document), new StreamResult(new File(filePath)));
        } catch (Exception e) {
            System.out.println("更新" +filePath + "出错：" + e);
            e.printStackTrace();
        }
    }
}
