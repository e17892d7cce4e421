// Stand-in for the Refdata service itself, which cannot be had here: an in-process store per
// source name that serves the functions, transactions and record reads of the client API.
package com.selvolix.robotframework.keywords2;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class RefdataService {
	private static final String INSTRUMENT_TEMP_TABLE = "INSTRUMENTTEMP";
	private static final String RECORDS_TEMP_TABLE = "RECORDSTEMP";
	private static final String INDEX_TABLE = "INDEXHISTORY";
	private static final int INDEX_VALUE_FIELDS = 366;
	private static final Pattern VERB_FUNCTION = Pattern
			.compile("(Insert|Edit|Save|Cancel|Delete|Create)(\\w+?)(?:Record|Field)?");
	private static final Pattern CODE_FUNCTION = Pattern.compile("(\\w+)Code(Add|Del)");
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("uuuuMMdd")
			.withResolverStyle(ResolverStyle.STRICT);
	private static final Map<String, RefdataService> SOURCES = new HashMap<>();

	private final String source;
	/** Stored records by table (the record type of the functions, or INDEXHISTORY), then key. */
	private final Map<String, Map<String, Rec>> tables = new HashMap<>();
	/** Temporary records by id. */
	private final Map<String, Rec> temps = new HashMap<>();
	private int lastId;

	/** A record: its fields and codes; a temporary one also has its table and the key it edits. */
	private static class Rec {
		final Map<String, Object> fields = new LinkedHashMap<>();
		final List<String[]> codes = new ArrayList<>();
		String table;
		String original;

		Rec(Map<String, Object> fields, List<String[]> codes) {
			this.fields.putAll(fields);
			this.codes.addAll(codes);
		}
	}

	@SuppressWarnings("serial")
	private static class Failure extends RuntimeException {
		Failure(String message) {
			super(message);
		}
	}

	private RefdataService(String source) {
		this.source = source;
	}

	static synchronized RefdataService of(String source) {
		return SOURCES.computeIfAbsent(source, RefdataService::new);
	}

	synchronized FunctionCallResult call(String name, Object[] args, String timeout) {
		Map<String, Object> params = new LinkedHashMap<>();
		for (int i = 0; i + 1 < args.length; i += 2) {
			params.put(String.valueOf(args[i]), args[i + 1]);
		}
		List<Object> values = new ArrayList<>();
		FunctionCallResult result;
		try {
			result = new FunctionCallResult(0, answer(name, params, values), values);
		} catch (RuntimeException e) {
			result = new FunctionCallResult(-1, e.getMessage(), values);
		}
		log("function " + name + " " + params + " timeout " + timeout + " -> " + result);
		return result;
	}

	synchronized String transact(String table, String currency, String recordId, Object[] pairs, String timeout) {
		Rec rec = record(table, recordId);
		String message = "Ok";
		if (rec == null) {
			message = "No record " + recordId + " in table " + table;
		}
		for (int i = 0; rec != null && i + 1 < pairs.length; i += 2) {
			String field = String.valueOf(pairs[i]);
			if (rec.fields.get(field) instanceof Number) {
				try {
					double number = Double.parseDouble(String.valueOf(pairs[i + 1]));
					rec.fields.put(field, number == -1 ? Double.NaN : number);
				} catch (NumberFormatException e) {
					message = "Field " + field + " takes a number, not " + pairs[i + 1];
				}
			} else {
				rec.fields.put(field, pairs[i + 1]);
			}
		}
		log("transaction " + table + " " + recordId + " " + Arrays.toString(pairs) + " currency " + currency
				+ " timeout " + timeout + " -> " + message);
		return message;
	}

	synchronized Map<String, Object> read(String table, String currency, String recordId) {
		Rec rec = record(table, recordId);
		log("read " + table + " " + recordId + " currency " + currency + " -> " + (rec == null ? "none" : "found"));
		return rec == null ? null : new HashMap<>(rec.fields);
	}

	private String answer(String name, Map<String, Object> params, List<Object> values) {
		switch (name) {
		case "GetBaseDate":
			return baseDate(text(params, "Date"), Integer.parseInt(text(params, "WorkingDays")),
					text(params, "Calendar"));
		case "InsertIndexRecord":
			Rec index = new Rec(Map.of(), List.of());
			for (int i = 0; i < INDEX_VALUE_FIELDS; i++) {
				index.fields.put("Value_" + i, Double.NaN);
			}
			return store(INDEX_TABLE, text(params, "IndexId") + "_" + text(params, "Year"), index);
		case "InstrumentFindLight":
			return find(text(params, "SearchText"), text(params, "ReturnFields").trim().split("\\s+"), values);
		case "RegisterInstrumentId":
			String instrumentId = text(params, "InstrumentId");
			if (!table("Instrument").containsKey(instrumentId)) {
				throw new Failure("No instrument " + instrumentId);
			}
			values.add(instrumentId);
			return instrumentId;
		default:
			break;
		}
		Matcher code = CODE_FUNCTION.matcher(name);
		if (code.matches()) {
			return code(code.group(1), code.group(2).equals("Add"), params);
		}
		Matcher verb = VERB_FUNCTION.matcher(name);
		if (!verb.matches()) {
			throw new Failure("Unknown function " + name);
		}
		String type = verb.group(2);
		switch (verb.group(1)) {
		case "Insert":
			return insert(type, new Rec(params, List.of()), null);
		case "Edit":
			Map.Entry<String, Rec> edited = match(type, params);
			return insert(type, new Rec(edited.getValue().fields, edited.getValue().codes), edited.getKey());
		case "Save":
			return save(type, text(params, "Id"));
		case "Cancel":
			if (temps.remove(text(params, "Id")) == null) {
				throw new Failure("No temporary record " + text(params, "Id"));
			}
			return text(params, "Id");
		case "Delete":
			String deleted = match(type, params).getKey();
			table(type).remove(deleted);
			return deleted;
		default: // Create
			String key = params.containsKey("Id") ? text(params, "Id")
					: params.values().stream().map(String::valueOf).collect(Collectors.joining("."));
			return store(type, key, new Rec(params, List.of()));
		}
	}

	private String insert(String type, Rec temp, String original) {
		temp.table = type.equals("Instrument") ? INSTRUMENT_TEMP_TABLE : RECORDS_TEMP_TABLE;
		temp.original = original;
		String id = "TEMP" + ++lastId;
		temps.put(id, temp);
		return id;
	}

	private String save(String type, String tempId) {
		Rec temp = temps.get(tempId);
		if (temp == null) {
			throw new Failure("No temporary record " + tempId);
		}
		String key;
		if (temp.original != null) {
			key = temp.original;
			table(type).remove(key);
		} else if (temp.fields.containsKey("Id")) {
			key = text(temp.fields, "Id");
		} else if (temp.fields.containsKey("CalendarId") && temp.fields.containsKey("Date")) {
			key = text(temp.fields, "CalendarId") + "." + text(temp.fields, "Date");
		} else {
			key = "REC" + ++lastId;
		}
		store(type, key, temp);
		temps.remove(tempId);
		return key;
	}

	private String store(String type, String key, Rec rec) {
		if (table(type).containsKey(key)) {
			throw new Failure(type + " record " + key + " exists already");
		}
		rec.fields.put("Id", key);
		table(type).put(key, rec);
		return key;
	}

	private Map.Entry<String, Rec> match(String type, Map<String, Object> params) {
		for (Map.Entry<String, Rec> entry : table(type).entrySet()) {
			if (params.entrySet().stream().allMatch(
					p -> String.valueOf(p.getValue()).equals(text(entry.getValue().fields, p.getKey())))) {
				return entry;
			}
		}
		throw new Failure("No " + type + " record matches " + params);
	}

	private String code(String type, boolean add, Map<String, Object> params) {
		String id = text(params, "Id");
		String codeType = text(params, "CodeType");
		Rec rec = table(type).get(id);
		if (rec == null) {
			throw new Failure("No " + type + " record " + id);
		}
		if (add) {
			rec.codes.add(new String[] { codeType, text(params, "Value") });
		} else if (!rec.codes.removeIf(c -> c[0].equals(codeType)
				&& (!params.containsKey("Value") || c[1].equals(text(params, "Value"))))) {
			throw new Failure("No code of type " + codeType + " to delete on " + type + " record " + id);
		}
		return id;
	}

	private String find(String searchText, String[] returnFields, List<Object> values) {
		String wanted = searchText.toLowerCase();
		List<Rec> found = table("Instrument").values().stream()
				.filter(r -> r.fields.values().stream().anyMatch(v -> String.valueOf(v).toLowerCase().contains(wanted)))
				.collect(Collectors.toList());
		if (found.isEmpty()) {
			throw new Failure("No instrument matches " + searchText);
		}
		values.addAll(Arrays.asList("InstrumentFindLight", found.size(), returnFields.length));
		values.addAll(Arrays.asList(returnFields));
		for (Rec rec : found) {
			for (String field : returnFields) {
				values.add(rec.fields.getOrDefault(field, ""));
			}
		}
		return String.valueOf(found.size());
	}

	private String baseDate(String baseDate, int workingDays, String calendar) {
		LocalDate date = LocalDate.parse(baseDate, DATE);
		Set<String> holidays = table("Holiday").values().stream()
				.filter(r -> calendar.equals(text(r.fields, "CalendarId"))).map(r -> text(r.fields, "Date"))
				.collect(Collectors.toSet());
		while (workingDays == 0 && !isBusinessDay(date, holidays)) {
			date = date.plusDays(1);
		}
		for (int left = Math.abs(workingDays); left > 0;) {
			date = date.plusDays(Integer.signum(workingDays));
			if (isBusinessDay(date, holidays)) {
				left--;
			}
		}
		return date.format(DATE);
	}

	private static boolean isBusinessDay(LocalDate date, Set<String> holidays) {
		return date.getDayOfWeek() != DayOfWeek.SATURDAY && date.getDayOfWeek() != DayOfWeek.SUNDAY
				&& !holidays.contains(date.format(DATE));
	}

	private Rec record(String table, String recordId) {
		if (table.equals(INSTRUMENT_TEMP_TABLE) || table.equals(RECORDS_TEMP_TABLE)) {
			Rec temp = temps.get(recordId);
			return temp != null && temp.table.equals(table) ? temp : null;
		}
		return table(table).get(recordId);
	}

	private Map<String, Rec> table(String name) {
		return tables.computeIfAbsent(name, n -> new LinkedHashMap<>());
	}

	private static String text(Map<String, Object> map, String key) {
		return String.valueOf(map.get(key));
	}

	private void log(String text) {
		System.out.println("Refdata stand-in " + source + ": " + text);
	}
}
