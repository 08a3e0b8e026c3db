/*
 * Turns a map-shaped XML file of string entries into a list of SimpleUser. startElement picks up
 * the name and timeSort attributes of each string element, characters builds a user from the
 * element text while a name is pending, and endElement clears the pending values. Names and text
 * pass through AccountCodec.decode. endDocument sorts the list with the newest timeSort first. The
 * list is created anew in startDocument, so getUsers is only filled after a parse has run.
 */
package app.common;

import android.text.TextUtils;

import com.torvenix.bamenshenqi.basecommons.bean.SimpleUser;
import com.torvenix.bamenshenqi.forum.utils.BmLogUtils;

import app.download.util.ConvertUtils;

import account.local.AccountCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UserXmlHandler extends DefaultHandler {
    public List<SimpleUser> users;
    public String username;
    public String timeSort;

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        users = new ArrayList<>();
        System.out.println("SAX解析开始");
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing at every start tag keeps attributes of one element from being paired with text
        // that belongs to another element.
        username = null;
        timeSort = null;
        if(qName.equals("string")) {
            String user = attributes.getValue("name");
            if(!TextUtils.isEmpty(user)) {
                username = user;
            }
            String time = attributes.getValue("timeSort");
            if(!TextUtils.isEmpty(time)) {
                timeSort = time;
            }
        }
        if(qName.equals("int")){
            BmLogUtils.d(attributes.getValue("value"));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        String password = new String(ch, start, length);
        // Whitespace between elements is skipped because endElement has already cleared username,
        // so only text inside a named string element becomes a user.
        if(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(username)) {
            SimpleUser user = new SimpleUser();
            user.setUsername(AccountCodec.decode(username));
            user.setTimeSort(timeSort);
            user.setPassword(AccountCodec.decode(password));
            BmLogUtils.d(users.toString());
            users.add(user);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        this.username = null;
        this.timeSort = null;
        if(qName.equals("map")) {
            System.out.println("------------结束---------");
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        System.out.println("SAX解析结束");
        if(users != null && users.size() != 0) {
            // Sorts by timeSort, larger first; a missing or unparsable value becomes 0 and sorts
            // last, e.g. values 1700, 1600 and none end up in that order.
            Collections.sort(users, (user1, user2) -> (ConvertUtils.toLong(user2.getTimeSort(), 0L) > ConvertUtils.toLong(user1.getTimeSort(), 0L)) ? 1 : -1);
        }
    }

    public List<SimpleUser> getUsers() {
        return users;
    }
}
