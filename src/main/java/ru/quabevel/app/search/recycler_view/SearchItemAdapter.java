/*
 * Converts search results, held as IAppearsInRecyclerView, to and from JSON for Gson, so a list of
 * found objects of mixed kinds can be written and read back. serialize writes a "type" tag with
 * the runtime class's simple name, then the fields each known kind needs. deserialize reads that
 * tag first and rebuilds the matching class from the same keys. The two methods must agree on key
 * names and tag values, so a change on one side needs the same change on the other.
 */
package ru.quabevel.app.search.recycler_view;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.quabevel.app.model.Employee;
import ru.quabevel.app.search.IAppearsInRecyclerView;
import ru.quabevel.app.model.address.Building;
import ru.quabevel.app.search.model.Group;
import ru.quabevel.app.search.model.SearchEmployee;
import ru.quabevel.app.search.model.SearchEmployeeSchedule;
import ru.quabevel.app.search.model.SearchStudent;
import ru.quabevel.app.search.model.StudyRoom;
import ru.quabevel.app.search.model.Subject;

public class SearchItemAdapter implements JsonSerializer<IAppearsInRecyclerView>, JsonDeserializer<IAppearsInRecyclerView> {
    @Override
    public JsonElement serialize(IAppearsInRecyclerView src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        // The tag must equal one of the case labels in deserialize, and renaming any of these
        // classes changes its tag.
        jsonObject.addProperty("type", src.getClass().getSimpleName());

        if (src instanceof SearchEmployee) {
            // Only the guid is written, so a SearchEmployee read back carries over its guid and
            // nothing else.
            jsonObject.addProperty("guid", ((SearchEmployee) src).getGuid());
        }
        else if (src instanceof SearchEmployeeSchedule) {
            jsonObject.addProperty("name", ((SearchEmployeeSchedule) src).getName());
            // Name and id are read back with getAsString in deserialize.
            jsonObject.addProperty("id", ((SearchEmployeeSchedule) src).getId());
        }
        else if (src instanceof StudyRoom) {
            StudyRoom room = (StudyRoom) src;
            jsonObject.addProperty("id", room.getId());
            jsonObject.addProperty("name", room.getName());
            jsonObject.addProperty("buildingId", room.getBuildingId());
            // The building is written as a nested object by the context and read back with the
            // same context as a Building.
            jsonObject.add("building", context.serialize(room.getBuilding()));
        }
        else if (src instanceof Subject) {
            Subject subject = (Subject) src;
            jsonObject.addProperty("name", subject.getName());
            int[] employeeIds = subject.getEmployeeIds();
            JsonArray employeeIdJsonArray = new JsonArray();
            // Each id goes into the array kept under "employeeId"; for example ids {3, 7} become
            // [3,7], and deserialize turns them back into a new int[] {3, 7}.
            for (int id : employeeIds) {
                employeeIdJsonArray.add(context.serialize(id));
            }
            jsonObject.add("employeeId", employeeIdJsonArray);

            Employee[] employeesData = subject.getEmployees();
            JsonArray employeesData_JsonArray = new JsonArray();
            // Each employee is serialized by the context as a whole object, in array order, so
            // deserialize can rebuild the array at the same indices.
            for (Employee employee : employeesData) {
                employeesData_JsonArray.add(context.serialize(employee));
            }
            jsonObject.add("employees", employeesData_JsonArray);
        }
        else if (src instanceof SearchStudent) {
            // A student keeps its Employee fields, which deserialize reads back.
            context.serialize(src, SearchStudent.class).getAsJsonObject().entrySet()
                    .forEach(e -> jsonObject.add(e.getKey(), e.getValue()));
        }
        else if (src instanceof Group) {
            Group group = (Group) src;
            jsonObject.addProperty("type", "Group");
            // Only the id is kept for a group.
            jsonObject.addProperty("id", group.getId());
        }

        // Other implementations get only the tag, which deserialize rejects.
        return jsonObject;
    }

    @Override
    public IAppearsInRecyclerView deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // json must be a JSON object; getAsJsonObject throws for anything else before the type
        // check is reached.
        JsonObject jsonObject = json.getAsJsonObject();
        String type;

        // A missing "type" member gives null, so the call throws, and the failure is rethrown as a
        // JsonParseException with the cause kept.
        try {
            type = jsonObject.get("type").getAsString();
        } catch (Exception e) {
            throw new JsonParseException("Missing type information", e);
        }

        // Tags match the simple names serialize writes; for example, a "Group" tag with an "id"
        // yields a new Group with only that id set.
        switch (type) {

            case "SearchEmployee": {
                SearchEmployee searchEmployee = new SearchEmployee();
                // Each case builds a fresh object and sets only the keys serialize wrote; a
                // missing key makes get return null and the following getAs call throws.
                searchEmployee.setGuid(jsonObject.get("guid").getAsString());
                return searchEmployee;
            }

            case "SearchEmployeeSchedule": {
                SearchEmployeeSchedule searchEmployeeSchedule = new SearchEmployeeSchedule();
                searchEmployeeSchedule.setName(jsonObject.get("name").getAsString());
                searchEmployeeSchedule.setId(jsonObject.get("id").getAsString());
                return searchEmployeeSchedule;
            }

            case "StudyRoom": {
                StudyRoom room = new StudyRoom();
                room.setId(jsonObject.get("id").getAsString());
                room.setName(jsonObject.get("name").getAsString());
                // buildingId is read as an int, so its JSON value must be numeric.
                room.setBuildingId(jsonObject.get("buildingId").getAsInt());
                room.setBuilding(context.deserialize(jsonObject.get("building"), Building.class));
                return room;
            }

            case "Subject": {
                Subject subject = new Subject();
                subject.setName(jsonObject.get("name").getAsString());

                JsonArray employeeIds_JsonArray = jsonObject.getAsJsonArray("employeeId");
                // Arrays are sized from the JSON, so an empty "employeeId" array yields a
                // zero-length int[] rather than null.
                int[] employeeIds = new int[employeeIds_JsonArray.size()];
                for (int i = 0; i < employeeIds_JsonArray.size(); i++) {
                    employeeIds[i] = employeeIds_JsonArray.get(i).getAsInt();
                }
                subject.setEmployeeIds(employeeIds);

                JsonArray employees_JsonArray = jsonObject.getAsJsonArray("employees");
                Employee[] employees = new Employee[employees_JsonArray.size()];
                for (int i = 0; i < employees_JsonArray.size(); i++) {
                    employees[i] = context.deserialize(employees_JsonArray.get(i), Employee.class);
                }
                subject.setEmployees(employees);
                return subject;
            }

            case "Group": {
                Group group = new Group();
                group.setId(jsonObject.get("id").getAsString());
                return group;
            }

            case "SearchStudent":
                // The student is read back whole by the context into its class, from the fields
                // serialize copied in alongside the tag.
                return context.deserialize(jsonObject, SearchStudent.class);

            // An unknown tag, including the bare tag written for a kind serialize has no branch
            // for, ends here with IllegalArgumentException rather than JsonParseException.
            default:
                throw new IllegalArgumentException("Unknown type: " + type);
        }
    }
}
