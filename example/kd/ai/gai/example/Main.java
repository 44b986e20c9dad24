// The start: does the platform's part, loads the data file, opens the form named on the command line and runs typed commands.
package kd.ai.gai.example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import com.alibaba.fastjson.JSON;

import kd.ai.gai.core.engine.flow.Flow;
import kd.ai.gai.plugin.AbstractGaiProcessSetPlugin;
import kd.ai.gai.plugin.flow.NodePropertyDesigner;
import kd.bos.form.FormShowParameter;
import kd.bos.form.FormView;
import kd.bos.form.field.ComboEdit;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.orm.DataStore;

public class Main {
    /**
     * The form that commands act on; each open replaces it, and it is null until the first open.
     */
    static FormView view;
    /**
     * Parent view for node forms, holding the flow JSON in its page cache; it is kept across opens
     * so renames and cached node entities carry over until start clears it.
     */
    static FormView designer;

    public static void main(String[] args) throws IOException {
        start("example/data.json");
        run("open " + String.join(" ", args));
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        // Reading stops at end of input or when run returns false after exit, and the output
        // buffer is cleared after each command.
        for (String line = reader.readLine(); line != null && run(line.trim()); line = reader.readLine()) {
            FormView.OUT.clear();
        }
    }

    static void start(String dataFile) throws IOException {
        DataStore.load(dataFile);
        view = designer = null;
        FormView.OUT.clear();
    }

    static boolean run(String line) {
        // A limit of 4 keeps the rest of the line as the fourth word, so an event's JSON payload
        // may contain spaces.
        String[] words = line.split(" ", 4);
        try {
            switch (words[0]) {
                // The third word is the form id, or the node id for a node form, and defaults to
                // gai_assistant.
                case "open" -> open(words[1], words.length > 2 ? words[2] : "gai_assistant");
                case "event" -> view.customEvent(words[1], words[2], words.length > 3 ? words[3] : "{}");
                // Every word after close is parsed as an id, so a bare close passes an empty list.
                case "close" -> view.closeChild(Arrays.stream(line.split(" +")).skip(1).map(Long::valueOf).toList());
                case "save" -> view.invokeOperation("save");
                // With no value the field is set to "", and with no row index -1 is passed, which
                // the model takes as the header.
                case "set" -> view.getModel().setValue(words[1], words.length > 2 ? words[2] : "", words.length > 3 ? Integer.parseInt(words[3]) : -1);
                case "delrow" -> view.getModel().deleteEntryRow(words[1], Integer.parseInt(words[2]));
                case "exit" -> {
                    view.close();
                    return false;
                }
                default -> FormView.out("unknown command " + line);
            }
        } catch (Exception e) {
            FormView.out("error " + e);
        }
        return true;
    }

    static void open(String pluginClass, String arg) throws Exception {
        if (view != null) {
            view.close();
        }
        // The class needs a public no-argument constructor and must be a form plugin, or the
        // failure reaches run's catch.
        AbstractFormPlugin plugin = (AbstractFormPlugin) Class.forName(pluginClass).getDeclaredConstructor().newInstance();
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId(arg);
        // For a node form the argument is a node id: the form id becomes gai_node and the node
        // type is looked up in the flow, which throws for an unknown id.
        if (plugin instanceof AbstractGaiProcessSetPlugin) {
            if (designer == null) {
                designer = new FormView(new AbstractFormPlugin() {
                }, new FormShowParameter(), null);
                // The first stored gai_flow record seeds the cache.
                designer.getPageCache().put(NodePropertyDesigner.FLOW, JSON.toJSONString(DataStore.query("gai_flow")[0]));
            }
            // The flow is read from the designer cache rather than from the store, so earlier
            // renames are seen.
            Flow flow = JSON.parseObject(designer.getPageCache().get(NodePropertyDesigner.FLOW), Flow.class);
            parameter.setFormId("gai_node");
            parameter.setCustomParam("nodeId", arg);
            parameter.setCustomParam("nodeType", flow.getAction(Integer.parseInt(arg)).getType());
        }
        view = new FormView(plugin, parameter, plugin instanceof AbstractGaiProcessSetPlugin ? designer : null);
        if (plugin instanceof LlmNodeSetPlugin) {
            // The refparam combo is added before open so that the plugin's setComboItem can find
            // it by key.
            view.addControl(new ComboEdit(LlmNodeSetPlugin.REFRENCE_PARAM_KEY));
        }
        view.open();
    }
}
